// Stand-in for App Inventor's ActivityStarter (the host engine, which no registry serves): builds an
// Intent from Action, DataUri and DataType and starts it for a result; the result's data URI becomes
// ResultUri and AfterActivity is raised.
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.net.Uri;

public class ActivityStarter extends AndroidNonvisibleComponent {
    private final int requestCode;
    private String action = "";
    private String dataUri = "";
    private String dataType = "";
    private String resultUri = "";

    public ActivityStarter(ComponentContainer container) {
        super(container.$form());
        requestCode = form.registerForActivityResult(this);
    }

    public void Action(String action) {
        this.action = action.trim();
    }

    public void DataUri(String dataUri) {
        this.dataUri = dataUri.trim();
    }

    public void DataType(String dataType) {
        this.dataType = dataType.trim();
    }

    public String ResultUri() {
        return resultUri;
    }

    public void StartActivity() {
        Intent intent = new Intent(action);
        intent.setDataAndType(dataUri.isEmpty() ? null : Uri.parse(dataUri), dataType.isEmpty() ? null : dataType);
        form.startActivityForResult(intent, requestCode);
    }

    void resultReturned(Intent data) {
        resultUri = data == null || data.getData() == null ? "" : data.getData().toString();
        EventDispatcher.dispatchEvent(this, "AfterActivity", resultUri);
    }
}
