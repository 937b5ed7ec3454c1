package model;

/** Stand-in for UpdateAppUtils' settings (not served by a registry): forced update or not. */
public class UpdateConfig {
    private boolean force;

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /** The stand-in's page downloads nothing itself (it hands the address on), so there is no download dialog. */
    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
    }
}
