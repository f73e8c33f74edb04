/*
 * Lists every dictionary name from DiseasesHelper through DiseasesNameListAdaptor. Each edit in
 * the search field re-filters the adapter. Tapping a row builds an intent to
 * DiseaseDetailsDisplayerActivity carrying the tapped name, stores it as the inherited pending
 * intent and calls the inherited interstitial check. The floating button opens the inherited about
 * dialog.
 */
package com.torradex.apps.medical.disease.condition.dictionary;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.torradex.apps.util.AdEnabledEntryPage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class DiseasesListActivity extends AdEnabledEntryPage implements AdapterView.OnItemClickListener , TextWatcher{

  
  private static final String PREFS_NAME = "drugdetails";
  private static final String PREF_KEY = "shownever";
  private ListView diseaseNamesListView;
  private ArrayAdapter<String> adaptor;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.tempconditionslistpage);
    diseaseNamesListView = findViewById(R.id.drugnameslist);
    List<String> diseaseNames = DiseasesHelper.getInstance(this).getDiseaseNames();
    // ArrayAdapter keeps this list object rather than a copy, so adding or removing items through
    // the adapter would change the helper's shared name list.
    adaptor = new DiseasesNameListAdaptor(this, R.id.storytitle, diseaseNames);
    diseaseNamesListView.setAdapter(adaptor);
    diseaseNamesListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, 
        new int[]{0xFF00457F, 0xFFffffff, 0xFF00457F}));
    diseaseNamesListView.setDividerHeight(1);
    diseaseNamesListView.setOnItemClickListener(this);
    diseaseNamesListView.requestFocusFromTouch();
    EditText search = findViewById(R.id.search);
    search.addTextChangedListener(this);
    FloatingActionButton about = findViewById(R.id.fab);
    about.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			DiseasesListActivity.this.showAboutDialog();
		}
	});
    super.onCreate(savedInstanceState);
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(this, DiseaseDetailsDisplayerActivity.class);
    // position counts the currently filtered rows, so getItem returns the visible name; with
    // "asth" typed, position 0 is the first match, not the first name overall.
    intent.putExtra(DiseaseDetailsDisplayerActivity.DISEASE_NAME, adaptor.getItem(position));
    // The intent is not started here; this field must be set before the inherited check below is
    // called.
    this.pendingIntent = intent;
    checkAndDisplayInterstitialOrLaunchPendingIntent();
  }

  @Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
    
    
    @Override
    public void afterTextChanged(Editable s) {
      // ArrayAdapter's default filter runs asynchronously. It keeps a name if its lowercase form
      // starts with the text or has a space-separated word that does, so "heart" would keep both
      // "Heart failure" and "Congestive heart failure". Empty text restores the full list.
      adaptor.getFilter().filter(s.toString().trim());
    }

    @Override
  protected int getAdHolder() {
    return R.id.adpanel;
  }
    

    @Override
  protected String getPrivacyURL() {
    return "http://apps.example/p/diseases-dictionary.html";
  }


	@Override
	protected String getPerfName() {
		return PREFS_NAME;
	}


	@Override
	protected String getPerfKey() {
		return PREF_KEY;
	}


	@Override
	protected String getBannerAdCode() {
		return "YOUR_BANNER_AD_UNIT_ID";
	}


	@Override
	protected String getInterstitialAdCode() {
		return "YOUR_INTERSTITIAL_AD_UNIT_ID";
	}
}
