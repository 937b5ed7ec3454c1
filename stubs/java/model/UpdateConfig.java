package model;

/** Stand-in for UpdateAppUtils' settings (not served by a registry): forced update or not. */
public class UpdateConfig {
    private boolean force;
    private boolean alwaysShowDownLoadDialog;

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean getAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }
}
