/*
 * ButterKnife view binder for MainActivity: bind looks up each view by id in the source, casts it
 * to the type of the target field and stores it, and attaches listeners for the dependent-profiles
 * checkbox and the account box. Required views fail with a message naming the field when the id is
 * absent; the drawer layout and left drawer are optional and left null when the layout lacks them.
 * unbind clears the stored fields but does not remove the listeners it attached.
 */
package pl.evtario.medicover.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

public class MainActivity$$ViewBinder<T extends pl.evtario.medicover.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and stop at the first missing required view, so fields after it
   * stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The text argument is only used in the error message when the id cannot be found or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_mrn, "field 'userMrn'");
    target.userMrn = finder.castView(view, R.id.user_mrn, "field 'userMrn'");
    view = finder.findRequiredView(source, R.id.menu_recycler_view, "field 'menuRecyclerView'");
    target.menuRecyclerView = finder.castView(view, R.id.menu_recycler_view, "field 'menuRecyclerView'");
    // Optional lookup with no description, so a layout without a drawer binds drawerLayout to null
    // instead of failing; code using it has to check for null.
    view = finder.findOptionalView(source, R.id.drawer_layout, null);
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    // Also optional, as with drawerLayout.
    view = finder.findOptionalView(source, R.id.left_drawer, null);
    target.leftDrawer = finder.castView(view, R.id.left_drawer, "field 'leftDrawer'");
    view = finder.findRequiredView(source, R.id.user_data_indicator, "field 'userDataIndicator'");
    target.userDataIndicator = finder.castView(view, R.id.user_data_indicator, "field 'userDataIndicator'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.search_input_arrow, "field 'searchInputArrow'");
    target.searchInputArrow = view;
    view = finder.findRequiredView(source, R.id.floating_reminder, "field 'floatingReminder'");
    target.floatingReminder = finder.castView(view, R.id.floating_reminder, "field 'floatingReminder'");
    view = finder.findRequiredView(source, R.id.dependent_profiles_recycler_view, "field 'dependentProfilesList'");
    target.dependentProfilesList = finder.castView(view, R.id.dependent_profiles_recycler_view, "field 'dependentProfilesList'");
    // One lookup serves both the field and the listener, and the description names both so a
    // missing id reports each use.
    view = finder.findRequiredView(source, R.id.dependent_profiles_check, "field 'dependentProfilesCheck' and method 'dependent_profiles_check'");
    target.dependentProfilesCheck = finder.castView(view, R.id.dependent_profiles_check, "field 'dependentProfilesCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked
        ) {
          target.dependent_profiles_check(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.dependent_profiles_content, "field 'dependentProfilesContent'");
    target.dependentProfilesContent = finder.castView(view, R.id.dependent_profiles_content, "field 'dependentProfilesContent'");
    view = finder.findRequiredView(source, R.id.dependent_profiles_layout, "field 'dependentProfilesLayout'");
    target.dependentProfilesLayout = finder.castView(view, R.id.dependent_profiles_layout, "field 'dependentProfilesLayout'");
    view = finder.findRequiredView(source, R.id.dependent_profile_toolbar, "field 'dependentProfileToolbar'");
    target.dependentProfileToolbar = finder.castView(view, R.id.dependent_profile_toolbar, "field 'dependentProfileToolbar'");
    view = finder.findRequiredView(source, R.id.dependent_selected_avatar, "field 'dependentSelectedAvatar'");
    target.dependentSelectedAvatar = finder.castView(view, R.id.dependent_selected_avatar, "field 'dependentSelectedAvatar'");
    view = finder.findRequiredView(source, R.id.dependent_monit, "field 'dependentMonit'");
    target.dependentMonit = finder.castView(view, R.id.dependent_monit, "field 'dependentMonit'");
    view = finder.findRequiredView(source, R.id.close_dependent, "field 'closeDependent'");
    target.closeDependent = finder.castView(view, R.id.close_dependent, "field 'closeDependent'");
    view = finder.findRequiredView(source, R.id.dependent_account_layout, "field 'dependentAccountLayout'");
    target.dependentAccountLayout = finder.castView(view, R.id.dependent_account_layout, "field 'dependentAccountLayout'");
    view = finder.findRequiredView(source, R.id.dependent_user_avatar, "field 'dependentUserAvatar'");
    target.dependentUserAvatar = finder.castView(view, R.id.dependent_user_avatar, "field 'dependentUserAvatar'");
    view = finder.findRequiredView(source, R.id.dependent_name, "field 'dependentName'");
    target.dependentName = finder.castView(view, R.id.dependent_name, "field 'dependentName'");
    view = finder.findRequiredView(source, R.id.close_dependent_account, "field 'closeDependentAccount'");
    target.closeDependentAccount = finder.castView(view, R.id.close_dependent_account, "field 'closeDependentAccount'");
    view = finder.findRequiredView(source, R.id.dependent_indicator, "field 'dependentIndicator'");
    target.dependentIndicator = finder.castView(view, R.id.dependent_indicator, "field 'dependentIndicator'");
    view = finder.findRequiredView(source, R.id.dependent_indicator_layout, "field 'dependentIndicatorLayout'");
    target.dependentIndicatorLayout = finder.castView(view, R.id.dependent_indicator_layout, "field 'dependentIndicatorLayout'");
    // Bound like every other required view, so a layout without this button fails binding.
    view = finder.findRequiredView(source, R.id.loggerButton, "field 'loggerButton'");
    target.loggerButton = finder.castView(view, R.id.loggerButton, "field 'loggerButton'");
    // Only a click handler is attached; no field keeps this view, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.account_box, "method 'onAccountBoxClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onAccountBoxClick();
        }
      });
  }

  /**
   * Every bound field is set back to null; the checkbox and account box listeners stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.userAvatar = null;
    target.userName = null;
    target.userMrn = null;
    target.menuRecyclerView = null;
    target.drawerLayout = null;
    target.fragmentContainer = null;
    target.leftDrawer = null;
    target.userDataIndicator = null;
    target.content = null;
    target.searchInput = null;
    target.toolbarTitle = null;
    target.searchInputArrow = null;
    target.floatingReminder = null;
    target.dependentProfilesList = null;
    target.dependentProfilesCheck = null;
    target.dependentProfilesContent = null;
    target.dependentProfilesLayout = null;
    target.dependentProfileToolbar = null;
    target.dependentSelectedAvatar = null;
    target.dependentMonit = null;
    target.closeDependent = null;
    target.dependentAccountLayout = null;
    target.dependentUserAvatar = null;
    target.dependentName = null;
    target.closeDependentAccount = null;
    target.dependentIndicator = null;
    target.dependentIndicatorLayout = null;
    target.loggerButton = null;
  }
}
