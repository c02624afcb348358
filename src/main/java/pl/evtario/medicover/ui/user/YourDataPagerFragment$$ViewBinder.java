/*
 * Connects the fragment's view fields to the views of its inflated layout, and wires the avatar
 * and save views to their click handlers. bind first lets the base binder fill the inherited
 * fields. It then looks up each id in source, casts the view to the field's type and stores it on
 * the target. unbind runs the base unbind and then clears every field that bind set, so the
 * fragment holds no views once its layout is gone. bind must run before the fragment touches any
 * of these fields, since they stay null until then.
 */
package pl.evtario.medicover.ui.user;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * T is bounded by the fragment type, so the assignments below can reach its package-private fields
 * directly. Extending the base binder chains the binding of the base fragment's own views.
 */
public class YourDataPagerFragment$$ViewBinder<T extends YourDataPagerFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, and castView throws when a view is
     * not of the field's type. The quoted strings name the field and method in those error
     * messages. One missing or mistyped view therefore stops the whole bind, so a layout change
     * that drops an id must also drop the matching field here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The avatar view is kept in view because it is used twice: it is cast into userAvatar and
        // then given the click listener below.
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'avatarChange'");
        target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself. A quick
        // double tap therefore starts one avatarChange flow, not two parallel permission and image
        // chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.avatarChange();
          }
        });
        target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.userMrn = finder.castView(finder.findRequiredView(source, R.id.user_mrn, "field 'userMrn'"), R.id.user_mrn, "field 'userMrn'");
        target.birthDate = finder.castView(finder.findRequiredView(source, R.id.birth_date, "field 'birthDate'"), R.id.birth_date, "field 'birthDate'");
        target.peselOrPassport = finder.castView(finder.findRequiredView(source, R.id.pesel_or_passport, "field 'peselOrPassport'"), R.id.pesel_or_passport, "field 'peselOrPassport'");
        target.yourCenter = finder.castView(finder.findRequiredView(source, R.id.your_center, "field 'yourCenter'"), R.id.your_center, "field 'yourCenter'");
        target.mobilePhoneNr = finder.castView(finder.findRequiredView(source, R.id.mobile_phone_nr, "field 'mobilePhoneNr'"), R.id.mobile_phone_nr, "field 'mobilePhoneNr'");
        target.emailAddress = finder.castView(finder.findRequiredView(source, R.id.email_address, "field 'emailAddress'"), R.id.email_address, "field 'emailAddress'");
        target.street = finder.castView(finder.findRequiredView(source, R.id.street, "field 'street'"), R.id.street, "field 'street'");
        target.homeNr = finder.castView(finder.findRequiredView(source, R.id.home_nr, "field 'homeNr'"), R.id.home_nr, "field 'homeNr'");
        target.flatNr = finder.castView(finder.findRequiredView(source, R.id.flat_nr, "field 'flatNr'"), R.id.flat_nr, "field 'flatNr'");
        target.city = finder.castView(finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        target.postalCode = finder.castView(finder.findRequiredView(source, R.id.postal_code, "field 'postalCode'"), R.id.postal_code, "field 'postalCode'");
        target.correspondenceStreet = finder.castView(finder.findRequiredView(source, R.id.correspondence_street, "field 'correspondenceStreet'"), R.id.correspondence_street, "field 'correspondenceStreet'");
        target.correspondenceHomeNr = finder.castView(finder.findRequiredView(source, R.id.correspondence_home_nr, "field 'correspondenceHomeNr'"), R.id.correspondence_home_nr, "field 'correspondenceHomeNr'");
        target.correspondenceFlatNr = finder.castView(finder.findRequiredView(source, R.id.correspondence_flat_nr, "field 'correspondenceFlatNr'"), R.id.correspondence_flat_nr, "field 'correspondenceFlatNr'");
        target.correspondenceCity = finder.castView(finder.findRequiredView(source, R.id.correspondence_city, "field 'correspondenceCity'"), R.id.correspondence_city, "field 'correspondenceCity'");
        target.correspondencePostalCode = finder.castView(finder.findRequiredView(source, R.id.correspondence_postal_code, "field 'correspondencePostalCode'"), R.id.correspondence_postal_code, "field 'correspondencePostalCode'");
        target.notificationsApproval = finder.castView(finder.findRequiredView(source, R.id.notifications_approval, "field 'notificationsApproval'"), R.id.notifications_approval, "field 'notificationsApproval'");
        target.remindersApproval = finder.castView(finder.findRequiredView(source, R.id.reminders_approval, "field 'remindersApproval'"), R.id.reminders_approval, "field 'remindersApproval'");
        target.sameAddress = finder.castView(finder.findRequiredView(source, R.id.same_address, "field 'sameAddress'"), R.id.same_address, "field 'sameAddress'");
        // There is no cast here because loadingIndicator is declared as a plain View, so any view
        // type in the layout fits.
        target.loadingIndicator = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.contentContainer = finder.castView(finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'"), R.id.content_container, "field 'contentContainer'");
        target.approvalsContainer = finder.castView(finder.findRequiredView(source, R.id.approvals_container, "field 'approvalsContainer'"), R.id.approvals_container, "field 'approvalsContainer'");
        target.noApprovals = finder.castView(finder.findRequiredView(source, R.id.no_approvals, "field 'noApprovals'"), R.id.no_approvals, "field 'noApprovals'");
        target.correspondenceCard = finder.castView(finder.findRequiredView(source, R.id.correspondence_card, "field 'correspondenceCard'"), R.id.correspondence_card, "field 'correspondenceCard'");
        // The layout id is save while the field is saveButton. Each debounced tap calls
        // onSaveClick, which runs its own checks before anything is sent.
        view = finder.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveClick'");
        target.saveButton = finder.castView(view, R.id.save, "field 'saveButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onSaveClick();
          }
        });
      }

  /**
   * The clearing runs after super.unbind and must list every field that bind assigned. A field
   * left out would keep its view, and through it the old layout, reachable from the fragment.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

        target.userAvatar = null;
        target.userName = null;
        target.userMrn = null;
        target.birthDate = null;
        target.peselOrPassport = null;
        target.yourCenter = null;
        target.mobilePhoneNr = null;
        target.emailAddress = null;
        target.street = null;
        target.homeNr = null;
        target.flatNr = null;
        target.city = null;
        target.postalCode = null;
        target.correspondenceStreet = null;
        target.correspondenceHomeNr = null;
        target.correspondenceFlatNr = null;
        target.correspondenceCity = null;
        target.correspondencePostalCode = null;
        target.notificationsApproval = null;
        target.remindersApproval = null;
        target.sameAddress = null;
        target.loadingIndicator = null;
        target.contentContainer = null;
        target.approvalsContainer = null;
        target.noApprovals = null;
        target.correspondenceCard = null;
        target.saveButton = null;
  }
}
