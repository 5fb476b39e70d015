/*
 * Fluent builder that collects an APK path or URI and a force flag, then passes all three, along
 * with its context, to RequestInstallPermissionsActivity.start.
 */
package com.Elvinia.whosdaddys.casteleynmytools;

import android.content.Context;

public class AppInstaller {

  public static APKBuilder with(Context context) {
    return new APKBuilder(context);
  }

  public static class APKBuilder {
    private Context context;
    private String apkPath;
    private String uri;
    private boolean forceInstall;

    public APKBuilder(Context context) {
      this.context = context;
    }

    public APKBuilder from(String apkPath) {
      this.apkPath = apkPath;
      return this;
    }

    public APKBuilder fromUri(String uri) {
      this.uri = uri;
      return this;
    }

    /**
     * Sets the flag and installs at once, so it ends the chain. Any field that was never set is
     * passed as null.
     */
    public void forceInstall() {
      this.forceInstall = true;
      install();
    }

    public void install() {
      RequestInstallPermissionsActivity.start(context, apkPath,uri, forceInstall);
    }

  }
}
