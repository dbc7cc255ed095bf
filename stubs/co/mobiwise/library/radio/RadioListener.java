/*
 * Stand-in for the mobiwise radio library's listener (the library is not served here): what a
 * RadioManager tells about its stream.
 */
package co.mobiwise.library.radio;

public interface RadioListener {
    void onRadioLoading();

    void onRadioConnected();

    void onRadioStarted();

    void onRadioStopped();

    void onMetaDataReceived(String key, String value);

    void onError();
}
