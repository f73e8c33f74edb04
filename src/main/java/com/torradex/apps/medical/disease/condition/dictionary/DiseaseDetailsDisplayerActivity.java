/*
 * Shows one disease's entry: it takes the name from the launching intent, loads that entry's
 * parallel label and value arrays through the shared DiseasesHelper, and appends one inflated
 * section per pair, then an attribution section linking the entry's Wikipedia URL. The other
 * overrides supply ad and privacy settings to the superclass.
 */
package com.torradex.apps.medical.disease.condition.dictionary;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torradex.apps.util.AdEnabledLastPage;
import com.google.android.gms.ads.AdView;

import java.text.MessageFormat;

public class DiseaseDetailsDisplayerActivity extends AdEnabledLastPage{

  public static final String DISEASE_NAME = "diseasename";
  /**
   * {0} becomes the link target and {1} the link text, and both are filled with the same URL; an
   * apostrophe added to this text would act as a MessageFormat quote and must be doubled.
   */
  private static final String WIKI_LIC = "This article uses material from the Wikipedia article <a href=\"{0}\">\"{1}\"</a>, " +
  "which is released under the <a href=\"http://creativecommons.org/licenses/by-sa/3.0/\">"
  + "Creative Commons Attribution-Share-Alike License 3.0</a>.";
  private AdView adView;
  private DiseasesHelper helper;
  
  @Override
protected int getAdHolder() {
	return R.id.adpanel;
}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.tempconditiondisplayerpage);
    String diseaseName  = getIntent().getExtras().getString(DISEASE_NAME);
    TextView title = findViewById(R.id.title);
    title.setText(diseaseName);
    helper = DiseasesHelper.getInstance(this);
    String[][] details = helper.getDiseaseDetails(diseaseName);
    LinearLayout layout = findViewById(R.id.scrollpanel);
    // Label i in details[0] pairs with value i in details[1], so the value array must be at least
    // as long as the label array.
    for(int i = 0 ; i <details[0].length; i++){
      layout.addView(createSectionView(details[0][i] , details[1][i]));
    }
    // An alternate name resolves to its primary entry, whose element 1 is the URL used in the
    // attribution.
    String wikiurl = helper.getIndexInfo(diseaseName)[1];
    layout.addView(createSectionView("Content Attribution" , MessageFormat.format(WIKI_LIC,wikiurl, wikiurl))); 
    super.onCreate(savedInstanceState);
  }

  
  private View createSectionView(String label , String value){
    View view = this.getLayoutInflater().inflate(R.layout.itemholder, null);
    TextView labelview = view.findViewById(R.id.sectiontitle); 
    labelview.setText(label);
    TextView valueview = view.findViewById(R.id.sectioncontent);
    valueview.setText(Html.fromHtml(value));
    return view;
  }

@Override
protected boolean shouldCreateInterstitial() {
	return false;
}

@Override
protected String getInterstitialAdCode() {
	return "YOUR_INTERSTITIAL_AD_UNIT_ID";
}

@Override
protected String getPrivacyURL() {
	return "http://apps.example/p/diseases-dictionary.html";
}

@Override
protected String getBannerAdCode() {
	return "YOUR_BANNER_AD_UNIT_ID";
}
}
