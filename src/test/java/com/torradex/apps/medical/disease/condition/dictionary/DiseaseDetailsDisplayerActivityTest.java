/*
 * Robolectric tests for the details page, run against the sample content that setUp installs. Each
 * test opens the page for one name through the DISEASE_NAME extra. It then reads back every
 * section shown in the scroll panel as "label: content", followed by the first link in the last
 * section.
 */
package com.torradex.apps.medical.disease.condition.dictionary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiseaseDetailsDisplayerActivityTest {

  /**
   * setup() drives the activity through create, start and resume, so the panel is filled before
   * the caller reads it.
   */
  private DiseaseDetailsDisplayerActivity open(String name) {
    Intent intent = new Intent().putExtra(DiseaseDetailsDisplayerActivity.DISEASE_NAME, name);
    return Robolectric.buildActivity(DiseaseDetailsDisplayerActivity.class, intent).setup().get();
  }

  /** Each section as "label: content", and the attribution's first link last. */
  private static List<String> sections(DiseaseDetailsDisplayerActivity activity) {
    // Each child of the panel is one section view with a title and a content TextView.
    ViewGroup panel = activity.findViewById(R.id.scrollpanel);
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < panel.getChildCount(); i++) {
      CharSequence label = ((TextView) panel.getChildAt(i).findViewById(R.id.sectiontitle)).getText();
      CharSequence content = ((TextView) panel.getChildAt(i).findViewById(R.id.sectioncontent)).getText();
      shown.add(label + ": " + content);
      // The last section is the attribution; its content is a Spanned, and the link's URL is
      // appended as one extra entry, so a page with two sections yields four strings.
      if (i == panel.getChildCount() - 1) {
        shown.add(((Spanned) content).getSpans(0, content.length(), URLSpan.class)[0].getURL());
      }
    }
    return shown;
  }

  @Before
  public void setUp() throws Exception {
    // Reinstalls content and resets the helper before every test, so no state leaks between tests.
    SampleContent.install(SampleContent.CERTIFICATE);
  }

  @Test
  public void showsTitleSectionsAndAttribution() {
    DiseaseDetailsDisplayerActivity activity = open("asthma");
    assertEquals("asthma", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    List<String> shown = sections(activity);
    // "asthma" maps to entry d2, whose two-row array pairs labels with contents:
    // Symptoms/Wheezing, Treatment/Inhalers.
    assertEquals(Arrays.asList("Symptoms: Wheezing", "Treatment: Inhalers"), shown.subList(0, 2));
    assertEquals("Content Attribution: This article uses material from the Wikipedia article "
        + "\"https://en.wikipedia.org/wiki/Asthma\", which is released under the Creative Commons "
        + "Attribution-Share-Alike License 3.0.", shown.get(2));
    assertEquals("https://en.wikipedia.org/wiki/Asthma", shown.get(3));
  }

  @Test
  public void alternateNameShowsItsPrimarysSectionsAndLink() {
    // "Rubeola" is indexed as {"Measles", null}, so the page is expected to follow it to Measles'
    // entry d1 and link.
    List<String> shown = sections(open("Rubeola"));
    assertEquals(Arrays.asList("Symptoms: Fever and rash", "Causes: A virus"), shown.subList(0, 2));
    assertEquals(SampleContent.MEASLES_URL, shown.get(3));
  }
}
