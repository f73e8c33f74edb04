/*
 * Robolectric tests for the list page: sorting and filtering of the names, the tap that opens
 * details, the about dialog and its skip flag, the banners on both pages, and refusal of content
 * signed with another certificate. Every test starts from freshly installed sample content. The
 * dialog tests rely on ShadowAlertDialog keeping the most recently shown dialog.
 */
package com.torradex.apps.medical.disease.condition.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DiseasesListActivityTest {

  private DiseasesListActivity start() {
    return Robolectric.buildActivity(DiseasesListActivity.class).setup().get();
  }

  private static List<String> shown(DiseasesListActivity activity) {
    // The adapter's items are the names as Strings, read in display order.
    ListAdapter adapter = ((ListView) activity.findViewById(R.id.drugnameslist)).getAdapter();
    List<String> names = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      names.add((String) adapter.getItem(i));
    }
    return names;
  }

  /** Types into the search box and waits for the list's filter, which runs on a thread of its own. */
  private static List<String> search(DiseasesListActivity activity, String text, int expected) throws Exception {
    ((EditText) activity.findViewById(R.id.search)).setText(text);
    // Waits at most 300 rounds of 10 ms, about three seconds, idling the main looper so the
    // filter's result is published; the loop ends early once the expected count shows.
    for (int i = 0; i < 300 && shown(activity).size() != expected; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return shown(activity);
  }

  @Before
  public void setUp() throws Exception {
    SampleContent.install(SampleContent.CERTIFICATE);
  }

  @Test
  public void listsAllNamesSortedWithoutUriAndBdd() {
    // The index holds five names, but only three are expected. The order follows String
    // comparison, where uppercase letters sort before lowercase, so "asthma" comes last.
    assertEquals(Arrays.asList("Measles", "Rubeola", "asthma"), shown(start()));
  }

  @Test
  public void searchFiltersTheListAndClearingShowsAllAgain() throws Exception {
    DiseasesListActivity activity = start();
    // Only "Rubeola" contains "rub"; the match ignores case, since the name starts with an
    // uppercase R.
    assertEquals(Arrays.asList("Rubeola"), search(activity, "rub", 1));
    assertEquals(Arrays.asList("Measles", "Rubeola", "asthma"), search(activity, "", 3));
  }

  @Test
  public void tapStartsDetailsAtOnceWithNoInterstitialLoaded() {
    DiseasesListActivity activity = start();
    ListView list = activity.findViewById(R.id.drugnameslist);
    // Position 1 of the sorted list is "Rubeola"; no interstitial reports itself loaded here, so
    // the details page is expected to be started directly.
    list.performItemClick(null, 1, 1);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DiseaseDetailsDisplayerActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Rubeola", next.getStringExtra(DiseaseDetailsDisplayerActivity.DISEASE_NAME));
  }

  @Test
  public void roundButtonOpensAboutDialogWithPrivacyLink() {
    DiseasesListActivity activity = start();
    // The skip flag starts unset, so the notice is already showing after start and must be
    // dismissed to tell it apart from the dialog the button opens.
    AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
    notice.dismiss();
    activity.findViewById(R.id.fab).performClick();
    AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
    assertNotSame(notice, about);
    assertTrue(about.isShowing());
    assertEquals(activity.getString(R.string.app_name), shadowOf(about).getTitle().toString());
    Spanned message = (Spanned) ((TextView) about.findViewById(android.R.id.message)).getText();
    URLSpan[] links = message.getSpans(0, message.length(), URLSpan.class);
    // The privacy URL is turned into a URLSpan by the HTML link in the dialog message.
    assertEquals("http://apps.example/p/diseases-dictionary.html", links[0].getURL());
  }

  @Test
  public void noticeShowsAtStartUntilDontShowAgainIsConfirmed() {
    start();
    AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(notice.isShowing());
    ((CheckBox) notice.findViewById(R.id.skip)).setChecked(true);
    // The OK listener is what stores the checkbox state.
    notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets queued main-thread work, including the button's handling, finish before the
    // second start.
    shadowOf(Looper.getMainLooper()).idle();
    start();
    // The second start shows no new dialog, so the latest one is still the first notice.
    assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void bothPagesHoldABanner() {
    // AdEnabledLastPage.onCreate adds the banner as the holder's child.
    ViewGroup listHolder = start().findViewById(R.id.adpanel);
    Intent intent = new Intent().putExtra(DiseaseDetailsDisplayerActivity.DISEASE_NAME, "Measles");
    ViewGroup detailsHolder = Robolectric.buildActivity(DiseaseDetailsDisplayerActivity.class, intent).setup().get()
        .findViewById(R.id.adpanel);
    assertTrue(listHolder.getChildAt(0) instanceof AdView);
    assertTrue(detailsHolder.getChildAt(0) instanceof AdView);
  }

  @Test
  public void anotherCertificateLeavesTheContentLocked() throws Exception {
    // The device is signed with other bytes, but key1 stays encrypted under CERTIFICATE's digest,
    // so the test expects the helper to fail with a NullPointerException.
    SampleContent.install("another certificate".getBytes());
    assertThrows(NullPointerException.class, () -> DiseasesHelper.getInstance(RuntimeEnvironment.getApplication()));
  }
}
