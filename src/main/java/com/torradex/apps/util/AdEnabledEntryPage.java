/*
 * Extends the ad page so that the first screen always asks for an interstitial. On each creation
 * it also shows a dialog with a privacy-policy link and a "skip" checkbox, unless a stored boolean
 * says to skip it. The subclass supplies the preferences file and key. The OK button stores the
 * checkbox state there, so pressing OK with the box clear keeps the dialog coming back.
 */
package com.torradex.apps.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torradex.apps.medical.disease.condition.dictionary.R;

/**
 * The first page: it prepares an interstitial and shows the about notice at start until the user
 * ticks "Don't show again".
 */
public abstract class AdEnabledEntryPage extends AdEnabledLastPage {

  /**
   * Name of the private SharedPreferences file that holds the skip flag; changing it, or the key
   * below, brings the dialog back for users who had opted out.
   */
  protected abstract String getPerfName();

  protected abstract String getPerfKey();

  @Override
  protected boolean shouldCreateInterstitial() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing key reads as false, so a fresh install sees the dialog; super.onCreate runs first
    // so the banner and interstitial are already requested.
    if (!getSharedPreferences(getPerfName(), MODE_PRIVATE).getBoolean(getPerfKey(), false)) {
      showAboutDialog();
    }
  }

  protected void showAboutDialog() {
    // Inflated without a parent because setView makes the dialog its parent.
    final View view = getLayoutInflater().inflate(R.layout.checkbox, null);
    AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle(R.string.app_name)
        .setMessage(Html.fromHtml("<a href=\"" + getPrivacyURL() + "\">Privacy Policy</a>"))
        .setView(view)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Only the OK button saves; closing the dialog any other way leaves the stored flag as
            // it was, so it shows again at the next start.
            boolean skip = ((CheckBox) view.findViewById(R.id.skip)).isChecked();
            getSharedPreferences(getPerfName(), MODE_PRIVATE).edit().putBoolean(getPerfKey(), skip).apply();
          }
        })
        .show();
    ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
  }
}
