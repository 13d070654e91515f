// Stand-in for the GameAnalytics SDK's ad actions, which no registry serves.
package com.gameanalytics.sdk;

public enum GAAdAction {
    Request, Loaded, Show, FailedShow, Clicked
}
