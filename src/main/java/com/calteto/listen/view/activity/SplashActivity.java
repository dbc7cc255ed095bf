/*
 * Startup screen that loads settings.json from assets into Global, shows the configured logo, and
 * opens MainActivity after three seconds. On the first run it also copies the stream list from the
 * settings into the Realm database before leaving, guarded by a firstrun flag in preferences named
 * after the package. ReadJson must run before the delayed step, because readRadio reads
 * Global.jsonCStream. AsyncRadio fetches a station array over HTTP and stores it in Realm the same
 * way.
 */
package com.calteto.listen.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.calteto.listen.R;
import com.calteto.listen.db.RealmController;
import com.calteto.listen.model.Radio;
import com.calteto.listen.util.Constant;
import com.calteto.listen.util.Global;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Timeouts in milliseconds used by AsyncRadio: 10 s to connect and 15 s for each read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private SharedPreferences prefs = null;

    private Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_layout);

        // The Realm instance kept here is the one readRadio and AsyncRadio write stations into.
        realm = RealmController.with(SplashActivity.this).getRealm();
        RealmController.with(SplashActivity.this).refresh();

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        ReadJson();

        init();

        ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
        Drawable d = null;
        try {
            // The logo path comes from the settings' icon key; if the key or the asset is missing,
            // only the stack trace is printed.
            InputStream in = getAssets().open(Global.jsonRoot.getString("icon"));
            d = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
            iv_logo.setBackground(d);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readRadio() {
        JSONObject json_data = null;
        // Settings entries carry no frequency, so every imported station gets "-".
        String radio_frekans = "-";

        JSONArray jArray = Global.jsonCStream;
        try {

            for (int i = 0; i < jArray.length(); i++) {
                json_data = jArray.getJSONObject(i);

                Radio radio = new Radio();

                // The list position becomes the id: the first entry gets 0, the second 1, and so
                // on.
                radio.setId(i);

                radio.setRadioTitle(json_data.getString("radioName"));
                radio.setRadioImageUrl(json_data.getString("iconRadio"));
                radio.setRadioFrekans(radio_frekans);
                radio.setRadioStreamUrl(json_data.getString("stream"));
                radio.setFavorite(false);
                radio.setListened(false);

                // Each station is committed in its own transaction. If a later entry lacks a key,
                // the stations before it stay saved and a Toast shows the JSON error.
                realm.beginTransaction();
                realm.copyToRealm(radio);
                realm.commitTransaction();
            }

        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void init(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // firstrun defaults to true, so stations are imported once. The flag is cleared
                // even when readRadio stopped early, so an incomplete import is not retried.
                if (prefs.getBoolean("firstrun", true)) {
                    readRadio();
                    prefs.edit().putBoolean("firstrun", false).apply();
                }
                // After the 3000 ms delay, MainActivity is started and the splash finishes whether
                // or not an import ran.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();

            }
        }, 3000);
    }

    public void ReadJson() {
        StringBuffer sb = new StringBuffer();

        BufferedReader br = null;
        try {
            // The lines are concatenated without newline characters before parsing.
            br = new BufferedReader(new InputStreamReader(getAssets().open("settings.json")));
            String temp;
            while ((temp = br.readLine()) != null)
                sb.append(temp);

        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (br != null) {
                    br.close();
                }
            }
            catch (IOException e){
                e.printStackTrace();
            }
        }

        try {
            // An unreadable file leaves sb empty, so parsing throws, the Global fields keep their
            // earlier values, and the exception is discarded.
            Global.jsonRoot = new JSONObject(sb.toString());
            Global.jsonCColor = Global.jsonRoot.getJSONObject("themeColors");
            Global.jsonCImage = Global.jsonRoot.getJSONObject("themeImages");
            Global.jsonCStream = Global.jsonRoot.getJSONArray("radioStreams");
            // 0 is TypedValue's default-density value; this shared TypedValue is passed whenever
            // asset drawables are decoded.
            Global.typedValue.density = 0;
            Global.app_icon = Global.jsonRoot.getString("app_icon");
            Global.app_name = Global.jsonRoot.getString("app_name");

        } catch (JSONException e) {
            e.toString();
        }
    }


    /**
     * Downloads a JSON array of stations from Constant.RADIOS_URL on a background thread, then
     * stores each station in Realm on the UI thread.
     */
    private class AsyncRadio extends AsyncTask<String, String, String> {

        HttpURLConnection conn;
        URL url = null;

        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(Constant.RADIOS_URL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Every failure path returns the exception text instead of JSON; onPostExecute
                // then fails to parse it and shows the error as a Toast.
                return e.toString();
            }

            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("GET");
                conn.setDoOutput(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                return e1.toString();
            }

            try {

                int response_code = conn.getResponseCode();

                if (response_code == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // The response body's lines are joined without separators and handed to
                    // onPostExecute.
                    return (result.toString());

                } else {
                    // Any status other than 200 yields this marker string, which the JSON parser
                    // rejects.
                    return ("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Runs on every exit from the try block, including the early returns.
                conn.disconnect();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            JSONObject json_data;
            try {

                JSONArray jArray = new JSONArray(result);

                for (int i = 0; i < jArray.length(); i++) {
                    json_data = jArray.getJSONObject(i);

                    Radio radio = new Radio();

                    // Unlike readRadio, the id and frequency are taken from the downloaded data;
                    // each station again gets its own transaction.
                    radio.setId(json_data.getInt("id"));

                    radio.setRadioTitle(json_data.getString("radio_title"));
                    radio.setRadioImageUrl(json_data.getString("radio_image_url"));
                    radio.setRadioFrekans(json_data.getString("radio_frekans"));
                    radio.setRadioStreamUrl(json_data.getString("radio_stream_url"));
                    radio.setFavorite(false);
                    radio.setListened(false);

                    realm.beginTransaction();
                    realm.copyToRealm(radio);
                    realm.commitTransaction();
                }

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
