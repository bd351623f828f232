// Stand-in for Firebase Instance ID's result (not served): the app instance's id and its token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
