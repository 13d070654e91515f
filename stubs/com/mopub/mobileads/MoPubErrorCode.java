// Stand-in for the MoPub SDK's error codes, which no registry serves: the failures that a load or
// a video's playback reports, each with a number and a text of this stand-in's own.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL(1, "No ad to show."),
    NETWORK_TIMEOUT(2, "The ad server did not answer in time."),
    VIDEO_PLAYBACK_ERROR(3, "The video could not be played.");

    private final int intCode;
    private final String message;

    MoPubErrorCode(int intCode, String message) {
        this.intCode = intCode;
        this.message = message;
    }

    public int getIntCode() {
        return intCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
