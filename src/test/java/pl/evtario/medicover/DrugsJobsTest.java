/*
 * Robolectric tests that drive MainActivity through the drugs screens the way a user does and
 * check the views, dialogs, started intents and the inherited test server's recorded requests and
 * data. Each test logs in and keeps the activity controller in the field main, either directly or
 * through openOldDrugs, and every helper that reads main must run after that. Screens are reached
 * through the drawer, the hub's pager, toolbar actions and clicks on rows whose RecyclerView the
 * helpers lay out by hand. Some tests change the server's data before logging in or halfway
 * through a flow, which changes what the server answers next. The helpers poll with waitUntil and
 * run the main looper, because loads and dialogs finish only after the click that starts them.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.DrugPrescriptionDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.drugs.DrugsSearchFragment;
import pl.evtario.medicover.ui.drugs.FindPharmacyFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugsListFragment;
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment;
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.DemandDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionNewDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionsNewFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.NewPrescribedDrugsFragment;

/** Prescribed drugs, e-prescriptions, the basket's order, my orders, pharmacies, the older drugs screens. */
@RunWith(RobolectricTestRunner.class)
public class DrugsJobsTest extends ClinicTest {

    /**
     * Controller of the logged-in activity. It starts out null for each test instance and is read
     * through main.get() by almost every helper.
     */
    private ActivityController<MainActivity> main;

    /**
     * Prescribed-drugs tab: the list of three is narrowed to one by a name search, the details
     * come from the server, "order" puts the drug in the basket, the basket row reopens the
     * details, and a second order raises the row's quantity to 2 instead of adding a second row.
     */
    @Test
    public void prescribedDrugsSearchDetailsAndBasket() throws Exception {
        main = logIn();
        NewPrescribedDrugsFragment list = openDrugsTab(2, NewPrescribedDrugsFragment.class);
        waitUntil(() -> rows(list).size() == 3);
        // The trailing "?" ties the match to the list load with its query. The details path for
        // one drug has "/300003" in that place instead.
        assertNotNull(server.lastRequest("pd/PrescribedDrugs/4000125?"));

        // the toolbar's search shows the name box; Search asks the server for the name
        clickToolbar(R.id.search_local);
        NewDrugsFragment hub = fragment(main.get(), NewDrugsFragment.class);
        ((TextView) hub.getView().findViewById(R.id.drug_name)).setText("bisop");
        hub.getView().findViewById(R.id.search_button).performClick();
        // The list has three rows before the search, so a count of one shows that the filtered
        // answer has been bound.
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(server.lastRequest("pd/PrescribedDrugs/4000125?").path.contains("DrugName=bisop"));

        // the name opens the details from the server
        row(list, "Bisoprolol").findViewById(R.id.drug_name).performClick();
        // The details fragment appears before its own load is sent, so the test also waits for
        // that request to be recorded.
        waitUntil(() -> fragment(main.get(), NewDrugDetailsFragment.class) != null
                && server.lastRequest("pd/PrescribedDrugs/4000125/300003") != null);
        NewDrugDetailsFragment details = fragment(main.get(), NewDrugDetailsFragment.class);
        // The fields are filled in only when the details answer arrives, so the test polls the
        // trade name before reading the dosage.
        waitUntil(() -> "Concor".contentEquals(((TextView) details.getView().findViewById(R.id.drug_trade_name)).getText()));
        assertEquals("1 tabl. rano", ((TextView) details.getView().findViewById(R.id.dosage)).getText().toString());

        // "order" puts the drug into the basket: the hub's badge counts it, and the basket's row leads back to it
        details.getView().findViewById(R.id.order_prescription).performClick();
        main.get().onBackPressed();
        // Both conditions are needed: the hub may be present while the details screen is still
        // being removed.
        waitUntil(() -> fragment(main.get(), NewDrugsFragment.class) != null && fragment(main.get(), NewDrugDetailsFragment.class) == null);
        // Lets the hub's delayed reload run before the badge is read.
        settle();
        assertEquals("1", badge().getText().toString());
        BasketDrugsFragment basket = openBasket();
        // Clears the recorded requests, so drugDetailsRequest below sees only the requests caused
        // by the basket row's click.
        server.clearRequests();
        server.data().find("drugs", "id", 300003).put("drugId", 61004); // the prescription now names another pack of the drug
        row(basket, "Bisoprolol").findViewById(R.id.drug_name).performClick();
        waitUntil(() -> fragment(main.get(), NewDrugDetailsFragment.class) != null && drugDetailsRequest() != null);
        // The drug's pack id was changed to 61004, but the path still ends in the prescription's
        // id 300003. The basket therefore reopens the prescribed entry, not the pack.
        assertEquals("/SelfServiceProxy.Api/pd/PrescribedDrugs/4000125/300003", drugDetailsRequest());

        // ordering the same prescribed drug again counts one more pack of the basket's row
        NewDrugDetailsFragment again = fragment(main.get(), NewDrugDetailsFragment.class);
        waitUntil(() -> "Concor".contentEquals(((TextView) again.getView().findViewById(R.id.drug_trade_name)).getText()));
        again.getView().findViewById(R.id.order_prescription).performClick();
        main.get().onBackPressed();
        // Here Back returns to the basket the details were opened from. The check on getView keeps
        // the assertions from running on a fragment whose view does not exist yet.
        waitUntil(() -> fragment(main.get(), BasketDrugsFragment.class) != null && fragment(main.get(), BasketDrugsFragment.class).getView() != null);
        // The basket is looked up again so that the assertions read the fragment the manager holds
        // after Back.
        basket = fragment(main.get(), BasketDrugsFragment.class);
        assertEquals(1, rows(basket).size());
        // Same drug ordered twice: still one row, with a quantity of 2.
        assertEquals("2", ((TextView) row(basket, "Bisoprolol").findViewById(R.id.quantity)).getText().toString());
    }

    /**
     * With no prescribing doctor on drug 300003, the "order" button on the details screen shows a
     * text dialog instead of adding to the basket.
     */
    @Test
    public void drugWithoutPrescribingDoctorCannotBeOrdered() throws Exception {
        // Set before logging in, so the first list and details loads already carry doctorId 0.
        server.data().find("drugs", "id", 300003).put("doctorId", 0);
        main = logIn();
        NewPrescribedDrugsFragment list = openDrugsTab(2, NewPrescribedDrugsFragment.class);
        waitUntil(() -> rows(list).size() == 3);
        row(list, "Bisoprolol").findViewById(R.id.drug_name).performClick();
        waitUntil(() -> fragment(main.get(), NewDrugDetailsFragment.class) != null);
        NewDrugDetailsFragment details = fragment(main.get(), NewDrugDetailsFragment.class);
        View order = details.getView().findViewById(R.id.order_prescription);
        TextView name = details.getView().findViewById(R.id.drug_name);
        // Clicking before the details have loaded would act on an empty screen, so the test waits
        // for the name and a visible button.
        waitUntil(() -> name.length() > 0 && order.getVisibility() == View.VISIBLE);
        order.performClick();
        // Runs the posted work that shows the dialog, so customDialogText can find it.
        idle();
        assertEquals(main.get().getString(R.string.cannot_order_drug_no_doctor), customDialogText());
    }

    /**
     * E-prescriptions tab: two rows with their codes, the details of the first one with its drugs,
     * and the PDF download, which writes a file and then opens a viewer for it.
     */
    @Test
    public void ePrescriptionsWithCodesAndPdf() throws Exception {
        main = logIn();
        EPrescriptionsNewFragment list = openDrugsTab(1, EPrescriptionsNewFragment.class);
        // These rows are matched by their prescription_code view, since rows(f) would look for
        // drug_name.
        waitUntil(() -> rows(list, R.id.prescription_code).size() == 2);
        assertEquals("4512", ((TextView) rows(list, R.id.prescription_code).get(0).findViewById(R.id.prescription_code)).getText().toString());

        rows(list, R.id.prescription_code).get(0).findViewById(R.id.details_button).performClick();
        waitUntil(() -> fragment(main.get(), EPrescriptionNewDetailsFragment.class) != null);
        View details = fragment(main.get(), EPrescriptionNewDetailsFragment.class).getView();
        assertEquals("4512", ((TextView) details.findViewById(R.id.code)).getText().toString());
        ViewGroup drugs = details.findViewById(R.id.drugs_container);
        assertEquals("Amoksycylina", ((TextView) drugs.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // the device's user grants the storage permission; the PDF from the server is saved and opened
        File downloads = deviceStorage(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.download).performClick();
        // started also drops any other activity intents queued before this one.
        Intent open = started(Intent.ACTION_VIEW);
        assertEquals("application/pdf", open.getType());
        assertNotNull(server.lastRequest("pd/EPrescription/4000125/dms/830001/pdf"));
        File saved = new File(downloads, "e-Recepta-0001.pdf");
        // ISO-8859-1 turns each byte into one character, so the check reads the file's first four
        // bytes as the "%PDF" header.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    /**
     * An e-prescription with an empty drug list still opens its details, showing its code and no
     * drug views.
     */
    @Test
    public void ePrescriptionWithoutDrugsOpensItsDetails() throws Exception {
        server.data().find("ePrescriptions", "id", 910001).putArray("drugIds"); // a prescription whose drug list is empty
        main = logIn();
        EPrescriptionsNewFragment list = openDrugsTab(1, EPrescriptionsNewFragment.class);
        waitUntil(() -> rows(list, R.id.prescription_code).size() == 2);
        rows(list, R.id.prescription_code).get(0).findViewById(R.id.details_button).performClick();
        waitUntil(() -> fragment(main.get(), EPrescriptionNewDetailsFragment.class) != null
                && fragment(main.get(), EPrescriptionNewDetailsFragment.class).getView() != null);
        View details = fragment(main.get(), EPrescriptionNewDetailsFragment.class).getView();
        assertEquals("4512", ((TextView) details.findViewById(R.id.code)).getText().toString());
        // Zero children means no drug view was added for the empty list.
        assertEquals(0, ((ViewGroup) details.findViewById(R.id.drugs_container)).getChildCount());
    }

    /**
     * Ordering a basket of two drugs: the server gets one demand per drug, the result dialog gives
     * a date, the basket empties, and OK leaves for the hub with the badge hidden.
     */
    @Test
    public void orderFromBasket() throws Exception {
        main = logIn();
        addToBasket("Bisoprolol", "Amoksycylina");
        BasketDrugsFragment basket = openBasket();
        assertEquals(2, rows(basket).size());
        order(basket);
        // one demand per basket item, then the doctor's next working day as the expected date
        assertEquals(2, server.data().where("demands", "status", 124).size() - 1);
        // The expected date is worked out from this schedule request, and the dialog's message
        // must contain it in dd.mm.yyyy form.
        assertNotNull(server.lastRequest("api/DoctorSchedule/Schedule"));
        assertEquals(main.get().getString(R.string.order_prescription_completed_title), dialogText(R.id.title));
        assertTrue(dialogText(R.id.message).matches(".*\\d\\d\\.\\d\\d\\.\\d{4}.*"));
        // The basket is already empty while the result dialog is still showing.
        assertEquals(0, rows(basket).size());
        // OK goes back to the hub, whose basket is empty now
        dialogFragment(SimpleMessageDialog.class).getView().findViewById(R.id.ok_button).performClick();
        waitUntil(() -> fragment(main.get(), BasketDrugsFragment.class) == null);
        assertTrue(badge().getVisibility() != View.VISIBLE);
    }

    /**
     * One basket drug becomes unavailable at the server before the order is placed. The dialog
     * names it under the not-ordered note, and only the other drug becomes a demand: 2 - 1 = 1.
     */
    @Test
    public void basketOrderListsRejectedDrugs() throws Exception {
        main = logIn();
        addToBasket("Bisoprolol", "Amoksycylina");
        // the drug stopped being available at the server after it went into the basket
        server.data().find("drugs", "id", 300001).put("available", false);
        BasketDrugsFragment basket = openBasket();
        order(basket);
        // Checks the exact layout: the note, a blank line, then one drug name per line.
        assertTrue(dialogText(R.id.message).contains(main.get().getString(R.string.not_ordered_drugs_monit) + "\n\nAmoksycylina\n"));
        assertEquals(1, server.data().where("demands", "status", 124).size() - 1);
    }

    /**
     * Ordering from the basket first needs the health statement, and with this phone text it sends
     * nothing at all.
     */
    @Test
    public void basketNeedsHealthStatementAndPhone() throws Exception {
        main = logIn();
        addToBasket("Bisoprolol");
        BasketDrugsFragment basket = openBasket();
        View order = basket.getView().findViewById(R.id.order_prescription);
        TextView statement = basket.getView().findViewById(R.id.health_confirm_text);
        order.performClick();
        idle();
        // The missing statement is shown by turning its text red; no dialog appears.
        assertEquals(main.get().getColor(R.color.red), statement.getCurrentTextColor());

        ((CompoundButton) basket.getView().findViewById(R.id.health_confirm)).setChecked(true);
        ((TextView) basket.getView().findViewById(R.id.phone_edit_text)).setText("60010020");
        // A delta of 0 requires exactly half opacity, with the statement ticked and this phone
        // entered.
        assertEquals(0.5f, order.getAlpha(), 0f);
        order.performClick();
        idle();
        // No POST to PrescriptionDemands was recorded, and the basket keeps its row.
        assertTrue(server.requests().stream().noneMatch(r -> r.method.equals("POST") && r.path.contains("PrescriptionDemands")));
        assertEquals(1, rows(basket).size());
    }

    /**
     * My orders tab: two orders, cancelling the first after Yes, the reload that follows, and the
     * details of the cancelled order.
     */
    @Test
    public void myOrdersDetailsAndCancel() throws Exception {
        main = logIn();
        ActiveDemandsPagerFragment orders = openDrugsTab(0, ActiveDemandsPagerFragment.class);
        waitUntil(() -> rows(orders).size() == 2);
        assertEquals("Amoksycylina", ((TextView) rows(orders).get(0).findViewById(R.id.drug_name)).getText().toString());
        assertEquals("Hydrokortyzon", ((TextView) rows(orders).get(1).findViewById(R.id.drug_name)).getText().toString());

        rows(orders).get(0).findViewById(R.id.cancel).performClick();
        answerYes();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.get().getString(R.string.demand_cancelled_monit), customDialogText());
        // The server's record of the cancelled demand now has status 127.
        assertEquals(127, server.data().find("demands", "id", 940003).path("status").asInt());
        // OK closes the message dialog. The next wait checks that the first row lost its cancel
        // button and that the list was requested at least four times.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // the list reloads: the cancelled order joins the rejected ones
        waitUntil(() -> rows(orders).size() == 2 && rows(orders).get(0).findViewById(R.id.cancel).getVisibility() != View.VISIBLE
                && server.requests().stream().filter(r -> r.path.contains("pd/PrescriptionDemands/4000125?")).count() >= 4);

        // The row's content area, not its cancel button, opens the order's details.
        rows(orders).get(0).findViewById(R.id.content).performClick();
        waitUntil(() -> fragment(main.get(), DemandDetailsFragment.class) != null);
        DemandDetailsFragment details = fragment(main.get(), DemandDetailsFragment.class);
        waitUntil(() -> rows(details).size() == 1);
        assertEquals("Amotaks", ((TextView) rows(details).get(0).findViewById(R.id.drug_trade_name)).getText().toString());
    }

    /**
     * If the server's demand already has status 125 when Yes is answered, the cancel fails and the
     * error text dialog appears instead of the cancelled message.
     */
    @Test
    public void refusedCancelShowsItsDialog() throws Exception {
        main = logIn();
        ActiveDemandsPagerFragment orders = openDrugsTab(0, ActiveDemandsPagerFragment.class);
        waitUntil(() -> rows(orders).size() == 2);
        // the doctor completed the order while the list was shown
        server.data().find("demands", "id", 940003).put("status", 125);
        rows(orders).get(0).findViewById(R.id.cancel).performClick();
        answerYes();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.get().getString(R.string.error_during_demand_cancel), customDialogText());
    }

    /**
     * Pharmacy search for the basket. The WebView loads the exact URL asserted below, and the
     * page's script bridge can start a phone call or close the screen.
     */
    @Test
    public void findPharmacyForBasket() throws Exception {
        // Written before logging in so that the activity starts in the Polish interface.
        settings.LOCALE_SELECTED.write("pl"); // the pharmacy search is offered in the Polish interface
        main = logIn();
        addToBasket("Bisoprolol");
        clickToolbar(R.id.pharmacies);
        waitUntil(() -> fragment(main.get(), FindPharmacyFragment.class) != null);
        WebView web = fragment(main.get(), FindPharmacyFragment.class).getView().findViewById(R.id.webview);
        assertEquals("https://www.strefaaptek.pl/mobileapp?5909990777777", shadowOf(web).getLastLoadedUrl());

        // the page's bridge: a phone number asks, then calls after the permission
        Object bridge = shadowOf(web).getJavascriptInterface("mobileInput");
        // The permission is granted first, so after Yes the app starts the call without asking for
        // it at runtime.
        shadowOf(main.get().getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        bridge.getClass().getMethod("receiveMessage", String.class).invoke(bridge, "Tel:226007000");
        answerYes();
        Intent call = started(Intent.ACTION_CALL);
        // The data string is checked exactly as the bridge received it, "Tel:" prefix included.
        assertEquals("Tel:226007000", call.getDataString());

        // "Exit" leaves the page
        bridge.getClass().getMethod("receiveMessage", String.class).invoke(bridge, "Exit");
        idle();
        // After "Exit" the fragment manager no longer holds the pharmacy fragment.
        assertNull(fragment(main.get(), FindPharmacyFragment.class));
    }

    /** The older drugs screens, opened on their history tab as a "prescriptions" notification opens them. */
    private <T extends Fragment> T openOldDrugs(int tab, Class<T> type) throws Exception {
        // Assigns main, so tests that start here must not call logIn themselves.
        main = logIn();
        main.get().replaceFragment(DrugsFragment.newInstance(1), true); // as NotificationDetailsFragment's "check" for prescriptions
        waitUntil(() -> fragment(main.get(), DrugsFragment.class) != null && fragment(main.get(), DrugsFragment.class).getView() != null);
        DrugsFragment drugs = fragment(main.get(), DrugsFragment.class);
        ViewPager pager = drugs.getView().findViewById(R.id.view_pager);
        // No smooth scroll here, so unlike openDrugsTab no frames need to be run.
        pager.setCurrentItem(tab, false);
        // Waits for both the child fragment and its view, because a child can be present before
        // its view exists.
        waitUntil(() -> child(drugs, type) != null && child(drugs, type).getView() != null);
        return child(drugs, type);
    }

    /**
     * Older history screens: a completed order's e-prescription PDF is opened, then a waiting
     * order is cancelled after Yes until the server holds status 127.
     */
    @Test
    public void olderScreensHistoryDetailsPdfAndCancel() throws Exception {
        HistoryDrugsListFragment history = openOldDrugs(1, HistoryDrugsListFragment.class);
        waitUntil(() -> rows(history).size() == 3);
        assertEquals("Amoksycylina", ((TextView) rows(history).get(0).findViewById(R.id.drug_name)).getText().toString());

        // a completed order: its e-prescription PDF is saved and opened
        row(history, "Bisoprolol").performClick();
        waitUntil(() -> fragment(main.get(), DrugPrescriptionDetailFragment.class) != null);
        View details = fragment(main.get(), DrugPrescriptionDetailFragment.class).getView();
        waitUntil(() -> details.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        // These screens are given the media permission instead; the returned directory is not used
        // because the saved file is not checked.
        deviceStorage(android.Manifest.permission.READ_MEDIA_IMAGES);
        details.findViewById(R.id.download).performClick();
        assertEquals("application/pdf", started(Intent.ACTION_VIEW).getType());
        assertNotNull(server.lastRequest("DrugPrescriptions/GetEPrescriptionPdf"));

        // the waiting order is cancelled at the server after Yes
        main.get().onBackPressed();
        waitUntil(() -> fragment(main.get(), DrugsFragment.class) != null && fragment(main.get(), DrugsFragment.class).getView() != null);
        // Back creates the drugs screen again, so the history child is looked up afresh rather
        // than reused.
        HistoryDrugsListFragment back = child(fragment(main.get(), DrugsFragment.class), HistoryDrugsListFragment.class);
        waitUntil(() -> back.getView() != null && rows(back).size() == 3);
        row(back, "Amoksycylina").performClick();
        waitUntil(() -> fragment(main.get(), DrugPrescriptionDetailFragment.class) != null);
        View waiting = fragment(main.get(), DrugPrescriptionDetailFragment.class).getView();
        waitUntil(() -> waiting.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        waiting.findViewById(R.id.cancel).performClick();
        idle();
        // This confirmation is a plain Dialog with a yes view, not the YesNoMessageDialog that
        // answerYes handles.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The wait is on the server's data, because no UI change is asserted for this cancel.
        waitUntil(() -> server.data().find("demands", "id", 940003).path("status").asInt() == 127);
    }

    /**
     * Older prescription ordering: with nothing ticked the order is refused; after ticking one
     * drug and the health statement, the order screen sends it and shows the expected date.
     */
    @Test
    public void olderScreensOrderPrescription() throws Exception {
        PrescribedDrugsListFragment prescribed = openOldDrugs(0, PrescribedDrugsListFragment.class);
        waitUntil(() -> rows(prescribed).size() == 3);
        // nothing selected: the order is refused
        prescribed.getView().findViewById(R.id.order_prescription).performClick();
        idle();
        assertEquals(main.get().getString(R.string.error_select_drug), customDialogText());
        // Closes the error so that the result dialog checked later is the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        ((CompoundButton) row(prescribed, "Bisoprolol").findViewById(R.id.checkbox)).setChecked(true);
        prescribed.getView().findViewById(R.id.order_prescription).performClick();
        waitUntil(() -> fragment(main.get(), OrderPrescriptionFragment.class) != null);
        View order = fragment(main.get(), OrderPrescriptionFragment.class).getView();
        ViewGroup drugs = order.findViewById(R.id.drugs);
        waitUntil(() -> drugs.getChildCount() == 1);
        ((CompoundButton) order.findViewById(R.id.health_confirm)).setChecked(true);
        order.findViewById(R.id.order_prescription).performClick();
        waitUntil(() -> server.lastRequest("rest_IMOL/NewPatientPrescribedDrug") != null && server.lastRequest("api/DoctorSchedule/Schedule") != null);
        // One demand with status 124 already existed, so 2 means exactly one new demand for the
        // one ticked drug.
        assertEquals(2, server.data().where("demands", "status", 124).size());
        // (?s) lets "." match line breaks, since the dialog's text can run over several lines.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && customDialogText().matches("(?s).*\\d\\d\\.\\d\\d\\.\\d{4}.*"));
    }

    /**
     * On the older screens, the drug details' "order" button opens the order screen already
     * listing that one drug.
     */
    @Test
    public void olderScreensOrderFromDrugDetails() throws Exception {
        PrescribedDrugsListFragment prescribed = openOldDrugs(0, PrescribedDrugsListFragment.class);
        waitUntil(() -> rows(prescribed).size() == 3);
        row(prescribed, "Bisoprolol").performClick();
        waitUntil(() -> fragment(main.get(), DrugDetailFragment.class) != null
                && fragment(main.get(), DrugDetailFragment.class).getView() != null);
        View details = fragment(main.get(), DrugDetailFragment.class).getView();
        // The details' content becomes visible only after they have loaded, so the order button is
        // pressed on a loaded screen.
        waitUntil(() -> details.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // the details' "order" hands its drug to the order screen, which shows it without a new load
        details.findViewById(R.id.order_prescription).performClick();
        waitUntil(() -> fragment(main.get(), OrderPrescriptionFragment.class) != null
                && fragment(main.get(), OrderPrescriptionFragment.class).getView() != null);
        ViewGroup drugs = fragment(main.get(), OrderPrescriptionFragment.class).getView().findViewById(R.id.drugs);
        waitUntil(() -> drugs.getChildCount() == 1);
        assertEquals("Bisoprolol", ((TextView) drugs.getChildAt(0).findViewById(R.id.drug_name)).getText().toString());
    }

    /**
     * Older order search: the form loads its doctor list, the "waiting" status is picked from a
     * list dialog, and the search shows the one matching order, sending status 124 to the server.
     */
    @Test
    public void olderSearchFiltersOrdersByStatus() throws Exception {
        openOldDrugs(1, HistoryDrugsListFragment.class);
        clickToolbar(R.id.search_local);
        waitUntil(() -> fragment(main.get(), DrugsSearchFragment.class) != null);
        DrugsSearchFragment search = fragment(main.get(), DrugsSearchFragment.class);
        waitUntil(() -> child(search, HistoryDrugSearchFragment.class) != null
                && child(search, HistoryDrugSearchFragment.class).getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        View form = child(search, HistoryDrugSearchFragment.class).getView();
        assertNotNull(server.lastRequest("GetAllPrescriptionDemandDoctorsByMRN"));

        form.findViewById(R.id.status_holder).performClick();
        // The status picker is an appcompat AlertDialog, and its ListView takes the simulated item
        // click.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // "waiting", after "any"
        // Runs the selection's callback so that the form's status label updates.
        idle();
        assertEquals(main.get().getString(R.string.status_waiting), ((TextView) form.findViewById(R.id.status_name)).getText().toString());
        form.findViewById(R.id.search).performClick();
        waitUntil(() -> fragment(main.get(), HistoryDrugsListFragment.class) != null);
        HistoryDrugsListFragment results = fragment(main.get(), HistoryDrugsListFragment.class);
        waitUntil(() -> results.getView() != null && rows(results).size() == 1);
        assertEquals("Amoksycylina", ((TextView) rows(results).get(0).findViewById(R.id.drug_name)).getText().toString());
        // The request body carries the chosen status as StatusId 124, the value the form sends for
        // "waiting".
        assertTrue(server.lastRequest("GetPatientPrescriptionDemands").body.contains("\"StatusId\":124"));
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the looper's clock forward.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the drawer row that shows the given title, as the user does. */
    private void openDrawerItem(int title) {
        // The closed drawer's menu has no child rows until it is measured and laid out. An 800 by
        // 5000 pixel area is given so that the rows are created before they are searched.
        RecyclerView menu = main.get().findViewById(R.id.menu_recycler_view);
        String text = main.get().getString(title);
        // the closed drawer is not laid out under Robolectric: lay the menu out as when it opens
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 5000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.title);
            // Only rows that have a title view are compared, and the title must equal the
            // resource's text exactly.
            if (label != null && text.contentEquals(label.getText())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no laid-out row carries the title.
        throw new AssertionError("no drawer row " + text);
    }

    /** Opens the drugs hub from the drawer and switches to the tab, as its strip does. */
    private <T extends Fragment> T openDrugsTab(int tab, Class<T> type) {
        // Opens the hub, smooth-scrolls its pager to the tab the way the tab strip does, and
        // returns the tab's child fragment once its view exists.
        openDrawerItem(R.string.drugs_and_prescriptions);
        waitUntil(() -> fragment(main.get(), NewDrugsFragment.class) != null);
        NewDrugsFragment hub = fragment(main.get(), NewDrugsFragment.class);
        ViewPager pager = hub.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(tab); // as the tab strip's buttons do: a smooth scroll
        // 60 frames of 16 ms move the looper's clock about 960 ms. Each computeScroll moves the
        // pager on by the elapsed time, so the smooth scroll finishes and the page's fragment is
        // created.
        for (int frame = 0; frame < 60; frame++) { // the display's frames drive the scroll
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
        waitUntil(() -> child(hub, type) != null && child(hub, type).getView() != null);
        // Lets the page's delayed reload run before the caller reads its rows.
        settle();
        return child(hub, type);
    }

    /** The drugs pages load again half a second after they start: lets that load run and answer while they are shown. */
    private static void settle() {
        // Moving the looper's clock one second fires the reload posted half a second after the
        // pages start. The real-time half second in waitUntil then lets its answer arrive before
        // the rows are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private void clickToolbar(int id) {
        Toolbar toolbar = main.get().findViewById(R.id.toolbar);
        // Fails the test when the toolbar's menu has no item with this id or does not act on it.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private TextView badge() {
        Toolbar toolbar = main.get().findViewById(R.id.toolbar);
        // The basket item's action view holds the count shown in the toolbar; openBasket clicks it
        // to open the basket.
        return toolbar.getMenu().findItem(R.id.basket).getActionView().findViewById(R.id.actionbar_notifcation_textview);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Searches only the parent's child fragment manager and returns the first fragment of the
        // type, or null, so top-level fragments are never returned.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The drug rows of the fragment's list, laid out. */
    private static java.util.List<View> rows(Fragment f) {
        return rows(f, R.id.drug_name);
    }

    /** Adds the drugs to the basket with their "order" buttons on the list of prescribed drugs. */
    private void addToBasket(String... drugs) {
        // Always opens the prescribed tab first, which expects the server's three drugs. row
        // throws if a name is missing.
        NewPrescribedDrugsFragment list = openDrugsTab(2, NewPrescribedDrugsFragment.class);
        waitUntil(() -> rows(list).size() == 3);
        for (String drug : drugs) {
            // Clicks the row's add button, not its name, so the drug goes to the basket without
            // the details screen opening.
            row(list, drug).findViewById(R.id.add).performClick();
            idle();
        }
    }

    /** Ticks the health statement and orders; waits for the result dialog. */
    private void order(BasketDrugsFragment basket) {
        ((CompoundButton) basket.getView().findViewById(R.id.health_confirm)).setChecked(true);
        // Ticks the statement but enters no phone. It waits only for a SimpleMessageDialog with a
        // view, so a refused order would make it time out.
        basket.getView().findViewById(R.id.order_prescription).performClick();
        waitUntil(() -> dialogFragment(SimpleMessageDialog.class) != null);
    }

    private BasketDrugsFragment openBasket() {
        // Opening the basket through the badge is the same path a user takes. The idle call lets
        // the basket's list bind its rows.
        badge().performClick();
        waitUntil(() -> fragment(main.get(), BasketDrugsFragment.class) != null);
        idle();
        return fragment(main.get(), BasketDrugsFragment.class);
    }

    /** Waits for the app to start an activity with the action (the host's part: the viewer, the dialer). */
    private Intent started(String action) {
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll takes every queued started activity. Intents with other actions are
            // dropped, and the last one with the wanted action is kept.
            for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                if (action.equals(next.getAction())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the Yes/No dialog and answers Yes. */
    private void answerYes() {
        // Waits until the dialog's view exists, then clicks its yes view.
        waitUntil(() -> dialogFragment(YesNoMessageDialog.class) != null);
        dialogFragment(YesNoMessageDialog.class).getView().findViewById(R.id.yes).performClick();
    }

    private <T extends DialogFragment> T dialogFragment(Class<T> type) {
        // Only fragments of the activity's own manager count, and only those with a view, so a
        // dialog not yet created or already dismissed gives null.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private String dialogText(int id) {
        // Reads one text view of the SimpleMessageDialog that is showing. If no such dialog is
        // present, the call fails with a NullPointerException.
        return ((TextView) dialogFragment(SimpleMessageDialog.class).getView().findViewById(id)).getText().toString();
    }

    /** The rows of the fragment's list that hold the given view, laid out. */
    private static java.util.List<View> rows(Fragment f, int id) {
        // The list is looked up by the shared recycler_view id, so every fragment passed in must
        // have one.
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        // a tall screen, so that every row of the list is laid out
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 20000);
        java.util.List<View> out = new java.util.ArrayList<>();
        // Children that lack the view are skipped, and the rows keep their layout order from top
        // to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    private static View row(Fragment f, String drugName) {
        // Returns the first row whose name equals the string exactly; partial names do not match.
        for (View row : rows(f)) {
            if (drugName.contentEquals(((TextView) row.findViewById(R.id.drug_name)).getText())) return row;
        }
        throw new AssertionError("no row " + drugName);
    }

    /** The path of the latest request for one prescribed drug's details (not the list's dictionary), or null. */
    private String drugDetailsRequest() {
        // Only digits may follow "4000125/", so ".../4000125/300003" matches and
        // ".../4000125?DrugName=bisop" does not. The reduce keeps the last match, or gives null
        // when there is none.
        return server.requests().stream().map(request -> request.path)
                .filter(path -> path.matches(".*/pd/PrescribedDrugs/4000125/\\d+")).reduce((first, second) -> second).orElse(null);
    }

    /** The text of the last dialog shown with ObservableDialogs.showTextDialog. */
    private static String customDialogText() {
        // Reads the dialog Robolectric last showed, not a DialogFragment, and fails at once if no
        // dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }
}
