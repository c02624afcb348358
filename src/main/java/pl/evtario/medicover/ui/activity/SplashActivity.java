/*
 * Shows the splash logo with a scale, fade and slide animation, then opens AccountActivity and
 * finishes itself, passing along any push-notification extras. onCreate reads those extras and
 * inflates the layout. It then waits for the first layout pass, so the logo's position is known
 * before the animation and the 2600 ms delayed hand-off are scheduled. onStop cancels the pending
 * hand-off, and onStart reposts it at once when the activity returns without a new onCreate.
 */
package pl.evtario.medicover.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import javax.annotation.Resource;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.d2.ActivityComponent;

public class SplashActivity extends BaseActivity {

	@Resource
	private final static int LOGIN_FRAGMENT_LOGO_MARGIN_TOP_RES_ID = R.dimen.huge_space;
	public static final String PUSH_TYPE = "PUSH_TYPE";
	public static final String PARAM_ID = "PARAM_ID";
	private Handler handler = new Handler();
	/**
	 * True only from onCreate until the next onStart. onStart uses it to tell a fresh launch from
	 * a return to a stopped activity.
	 */
	private boolean hasOnCreateFired;
	private ImageView logo;
	String type;
	String mrn;

	@Override
	protected void injectWith(final ActivityComponent component) {
		component.inject(this);
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasOnCreateFired = true;
		// If this activity is not the root and it has "MAIN" action and
		// "LAUNCHER" category it means that it was brought from the background
		// of the device instead of clicking app's icon with new intent.
		if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
				&& getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
			finish();
			return;
		}

		handlePushIntent();

		setContentView(R.layout.activity_splash);
		logo = (ImageView) findViewById(R.id.logo);

		final View content = findViewById(android.R.id.content);
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first means the animation and the delayed hand-off are
				// scheduled once, not on every later layout pass.
				Utils.removeOnGlobalLayoutListener(content, this);
				proceedWithAnimation();

			}
		});
	}

	private void proceedWithAnimation() {

		// The slide distance from the logo's laid-out position to the dimension value. For
		// example, a 200 px dimension with the logo at y 500 gives -300, moving it up 300 px.
		float y = getResources().getDimensionPixelSize(LOGIN_FRAGMENT_LOGO_MARGIN_TOP_RES_ID) - logo.getY();
		logo.setScaleX(0.5f);
		logo.setScaleY(0.5f);
		logo.setAlpha(0);

		logo.animate().scaleX(1).scaleY(1).alpha(1).setDuration(800).start();
		// The slide begins 2000 ms in, after the 800 ms scale and fade, and ends at 2500 ms, just
		// before the 2600 ms hand-off.
		logo.animate().translationY(y).setDuration(500).setStartDelay(2000).start();

		handler.postDelayed(startNextActivity, 2600);
	}

	private void handlePushIntent() {
		if (getIntent() != null && getIntent().hasExtra(PUSH_TYPE)) {
			// Read only when PUSH_TYPE is present. PARAM_ID can still be missing, leaving mrn
			// null.
			type=getIntent() != null ? getIntent().getStringExtra(PUSH_TYPE) : null;
			mrn=getIntent() != null ? getIntent().getStringExtra(PARAM_ID) : null;

		}
	}



	@Override
	public void onStop() {
		super.onStop();
		// Stops a stopped splash from launching AccountActivity in the background. onStart reposts
		// the Runnable if the user comes back.
		handler.removeCallbacks(startNextActivity);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reached only on a return to the activity. The hand-off runs at once, because the
		// animation it was waiting for was never rerun.
		if (!hasOnCreateFired) {
			handler.post(startNextActivity);
		}
		hasOnCreateFired = false;
	}

	private Runnable startNextActivity = new Runnable() {

		@Override
		public void run() {
			Intent intent = new Intent(SplashActivity.this, AccountActivity.class);
			// Extras are forwarded only when both values are present; a type without an id is
			// dropped.
			if (type != null && mrn != null) {
				intent.putExtra(PUSH_TYPE, type);
				intent.putExtra(PARAM_ID, mrn);
			}
			startActivity(intent);
			overridePendingTransition(R.transition.fade_in, R.transition.fade_out);
			// Finishing removes the splash from the back stack, so Back from AccountActivity does
			// not return here.
			finish();
		}
	};
}
