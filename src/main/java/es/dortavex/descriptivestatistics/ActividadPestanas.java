/*
 * Base for the tabbed screens. ponPestanas builds a ViewPager whose pages are the given fragment
 * classes and adds one action bar tab per title, and each side moves the other so swiping and
 * tapping stay in step. The menu resource passed to ponPestanas is kept for onCreateOptionsMenu,
 * so subclasses call ponPestanas from onCreate. Fragments hand the chart fragment's tag and the
 * current id, description and number list to the activity through the setters, and subclasses read
 * those fields when they write to the database.
 */
package es.dortavex.descriptivestatistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared by Principal and Secundaria: a ViewPager of fragments with an action bar tab for each,
 * kept in step, an options menu, and what the fragments hand to their activity (the chart
 * fragment's tag and the values being edited).
 */
public abstract class ActividadPestanas extends SherlockFragmentActivity {
	/**
	 * Tag of the chart fragment as set from outside; the tests use it with findFragmentByTag to
	 * reach the chart view.
	 */
	private String tabFragmentB;
	private int menu;
	protected String idNum, descripcion, listaNumeros;

	/**
	 * The pager gets fragmentos.length pages and the bar one tab per title, matched by position.
	 * Each page is created from its class name only when the pager asks for it.
	 */
	protected void ponPestanas(final Class<?>[] fragmentos, int[] titulos, int menu) {
		this.menu = menu;
		setContentView(R.layout.pestanas);
		final ViewPager pager = (ViewPager) findViewById(R.id.pager);
		final ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return Fragment.instantiate(ActividadPestanas.this, fragmentos[position].getName());
			}

			@Override
			public int getCount() {
				return fragmentos.length;
			}
		});
		// Swiping selects the matching tab, and selecting a tab sets the pager page, which fires
		// onPageSelected again. Selecting the tab that is already selected only reaches
		// onTabReselected, which does nothing, so the two listeners do not loop.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				bar.setSelectedNavigationItem(position);
			}
		});

		ActionBar.TabListener oyente = new ActionBar.TabListener() {
			@Override
			public void onTabSelected(Tab tab, FragmentTransaction ft) {
				pager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(Tab tab, FragmentTransaction ft) {
			}

			@Override
			public void onTabReselected(Tab tab, FragmentTransaction ft) {
			}
		};
		for (int titulo : titulos) {
			bar.addTab(bar.newTab().setText(titulo).setTabListener(oyente));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Uses the resource stored by ponPestanas, not the parameter of the same name.
		getSupportMenuInflater().inflate(this.menu, menu);
		return true;
	}

	public String getTabFragmentB() {
		return tabFragmentB;
	}

	public void setTabFragmentB(String tabFragmentB) {
		this.tabFragmentB = tabFragmentB;
	}

	public void setDatos(String idnum, String descripcion, String lista) {
		this.idNum = idnum;
		this.descripcion = descripcion;
		this.listaNumeros = lista;
	}

	// Fecha y hora actuales, como se guardan con cada lista.
	protected static String ahora() {
		// Uses the default locale and time zone, and HH is the 24-hour clock, so values stored
		// from one zone sort as time does.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
