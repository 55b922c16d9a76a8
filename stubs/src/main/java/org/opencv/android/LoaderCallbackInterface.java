package org.opencv.android;

/** Stand-in for OpenCV Android's LoaderCallbackInterface: told how loading the library went. */
public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
