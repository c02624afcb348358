/*
 * Shows Medicover contact numbers as cards. onStart either fetches the contact list or, once it is
 * cached, rebinds it. The fetch is flattened into single contacts, two contact codes are filtered
 * out, the rest are collected back into a list, stored and bound. bindData inflates one card per
 * contact with phone, title, opening hours and address. Each card's call button asks a yes/no
 * question, requests CALL_PHONE and then starts a call. isInitialStart limits the card entrance
 * animation to the first bind after onCreate.
 */
package pl.evtario.medicover.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.Contact;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ContactWithMedicoverPagerFragment extends BaseFragment {
  @Inject AccountContainer accountContainer;
  @Inject MedicoverApiService medicoverApiService;
  /**
   * Key under which the contacts request subscription is registered with addSubscription.
   */
  public static final String RX_CONTACTS_REQUEST = "RX_CONTACTS_REQUEST";

  FrameLayout loadingIndicator;
  ScrollView contentContainer;
  LinearLayout cardsContainer;

  private LayoutInflater layoutInflater;
  /**
   * Null until the first successful fetch. After that onStart reuses it instead of calling the API
   * again.
   */
  private List<Contact> contacts;
  /**
   * Set to true in onCreate and cleared at the end of bindData, so cards animate only on the first
   * bind of a fragment instance.
   */
  private boolean isInitialStart = false;

  public ContactWithMedicoverPagerFragment() {
    viewResId = R.layout.fragment_pager_contact_with_medicover;
    transitionAnimationDisabled = true;
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  public static ContactWithMedicoverPagerFragment newInstance() {
    return new ContactWithMedicoverPagerFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layoutInflater = LayoutInflater.from(getContext());
    isInitialStart = true;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The first start has no data, so it fetches. Later starts, for example after returning from
    // another screen, rebuild the cards from the cached list.
    if (contacts == null) {
      getData();
    } else {
      bindData();
    }
  }

  private void getData() {
    // The loading overlay stays visible until bindData calls hideLoading. This only happens after
    // a successful fetch.
    showLoading();
    addSubscription(RX_CONTACTS_REQUEST,
        medicoverApiService.getContacts()
            .compose(ObservableTransformations.applySchedulers())
            .retryWhen(getRetryLogic(getBaseActivity()))
            .flatMap(new Func1<List<Contact>,Observable<Contact>>() {
              @Override
              public Observable<Contact> call(List<Contact> contacts) {
                return Observable.from(contacts);
              }
            })
            // Telephone medical advice and teleconsultation contacts are not listed here
            .filter(new Func1<Contact,Boolean>() {
              @Override
              public Boolean call(Contact contact) {
                return !contact.getCode().equals("TelephoneMedicalAdvice") && !contact.getCode().equals("Teleconsultation");
              }
            })
            .toList()
            .subscribe(new ErrorHandlingSubscriber<List<Contact>>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onNext(List<Contact> contactList) {
                // The list is cached before binding, so a later onStart can skip the request.
                contacts = contactList;
                bindData();
              }
            }));
  }

  private void bindData() {
    hideLoading();
    // Clearing first stops a rebind from adding a second copy of every card.
    cardsContainer.removeAllViews();
    // Counts only the cards that are animated, so the first card gets index 0, the next 1, and so
    // on.
    int item_index = 0;

    for (final Contact contact : contacts) {
      // Inflated with attachToRoot false, so the card gets the container's layout params but is
      // added explicitly further down.
      CardView contactCard = (CardView) layoutInflater.inflate(R.layout.item_contact_card, cardsContainer, false);
      ((TextView) contactCard.findViewById(R.id.phone)).setText(contact.getPhoneNo());
      contactCard.findViewById(R.id.make_phone_call).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // contact is final, so every card's listener dials its own number.
          addSubscription("RX_CALL_YES_NO",
              YesNoMessageDialog.getObservable(
                  getBaseActivity(),
                  null,
                  String.format(getString(R.string.call_number_question), contact.getPhoneNo()),
                  getString(R.string.yes),
                  getString(R.string.no))
                  .compose(ObservableTransformations.applySchedulers())
                  .flatMap(new Func1<Boolean,Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean showPermissionsDialog) {
                      // Answering yes asks for CALL_PHONE. Answering no returns an empty stream,
                      // which completes without onNext, so no toast and no call follow.
                      if (showPermissionsDialog) {
                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                      } else {
                        return Observable.empty();
                      }
                    }
                  }).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                      // Any error in the dialog or permission chain is shown as the
                      // permission-not-granted toast.
                      Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                      // A false value means CALL_PHONE was refused.
                      if (aBoolean) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + contact.getPhoneNo()));
                        // startActivity can still throw SecurityException for ACTION_CALL. Here
                        // that case shows the same toast as a refusal.
                        try {
                          getContext().startActivity(intent);
                        } catch (SecurityException e) {
                          Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                        }
                      } else {
                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                      }
                    }
                  }));
        }
      });
      ((TextView) contactCard.findViewById(R.id.title)).setText(contact.getNameTranslated());
      // An empty hours string hides the row. Otherwise semicolons become line breaks, so "Mon-Fri
      // 8-20;Sat 9-15" shows as two lines.
      if (contact.getOpenHoursTranslated().isEmpty()) {
        contactCard.findViewById(R.id.open_hours).setVisibility(View.GONE);
      } else {
        ((TextView) contactCard.findViewById(R.id.open_hours)).setText(contact.getOpenHoursTranslated().replace(";", "\n"));
      }
      // A null address hides the row. Otherwise the text is built as street, a newline, the postal
      // code and a space, then the city, with cityEn used when city is null. For example, street
      // "Street 1", postal "00-000", city null and cityEn "City" give "Street 1\n00-000 City".
      // Missing parts are skipped.
      if (contact.getAddress() == null) {
        contactCard.findViewById(R.id.address).setVisibility(View.GONE);
      } else {
        Contact.Address address = contact.getAddress();
        String addressText = "";
        if (address.getStreet() != null) {
          addressText += address.getStreet() + "\n";
        }
        if (address.getPostalCode() != null) {
          addressText += address.getPostalCode() + " ";
        }
        if (address.getCity() != null) {
          addressText += address.getCity();
        } else if (address.getCityEn() != null) {
          addressText += address.getCityEn();
        }
        ((TextView) contactCard.findViewById(R.id.address)).setText(addressText);
      }
      cardsContainer.addView(contactCard);
      // Only animated cards advance item_index, and on any later bind no card is animated.
      if (isInitialStart) {
        Animations.animateCardView(contactCard, item_index);
        item_index++;
      }
    }
    // Cleared after the loop, so rebinding from the cache in onStart shows the cards without
    // animation.
    isInitialStart = false;
  }

  /**
   * Swaps the overlay for the content. It is called at the start of bindData, so cached rebinds
   * also leave the loading state.
   */
  private void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
    contentContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Opposite of hideLoading: the content is hidden while the fetch runs.
   */
  private void showLoading() {
    loadingIndicator.setVisibility(View.VISIBLE);
    contentContainer.setVisibility(View.GONE);
  }
}
