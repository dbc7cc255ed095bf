/*
 * Realm-stored record of one radio item: its id, title, asset image path, frequency text, stream
 * address, and the listened and favorite flags that the view holders change and save.
 */
package com.calteto.listen.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Radio extends RealmObject {

    /**
     * copyToRealmOrUpdate in the view holders finds the stored row by this id, and RadioViewHolder
     * compares ids to choose the favorite icon.
     */
    @PrimaryKey
    private int id;

    private String radioTitle;

    /**
     * The view holders open this as a path inside the app's assets, not as a network address.
     */
    private String radioImageUrl;

    private String radioFrekans;

    private String radioStreamUrl;

    private boolean isListened;

    private boolean isFavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public void setRadioTitle(String radioTitle) {
        this.radioTitle = radioTitle;
    }

    public String getRadioImageUrl() {
        return radioImageUrl;
    }

    public void setRadioImageUrl(String radioImageUrl) {
        this.radioImageUrl = radioImageUrl;
    }

    public String getRadioFrekans() {
        return radioFrekans;
    }

    public void setRadioFrekans(String radioFrekans) {
        this.radioFrekans = radioFrekans;
    }

    public String getRadioStreamUrl() {
        return radioStreamUrl;
    }

    public void setRadioStreamUrl(String radioStreamUrl) {
        this.radioStreamUrl = radioStreamUrl;
    }

    public boolean isListened() {
        return isListened;
    }

    public void setListened(boolean listened) {
        isListened = listened;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
