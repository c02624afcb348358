/*
 * Keeps the application-wide drug basket and the selected drug-name filter. Every basket change is
 * written through Profiles and then followed by a reload. The reload rebuilds savedBasketItems
 * with only the entries for one mrn, so after each change the list mirrors storage for that user.
 * The filter passes through a BehaviorSubject. initFilters subscribes so that each value sent
 * through filterSelected is copied into filterDrugName. getCurrentFilterIndex looks that name up
 * in the list given to setCurrentFilters.
 */
package pl.evtario.medicover.ui.drugs.New;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.d2.ApplicationLevel;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

@ApplicationLevel
public class BasketDrugManager {

    @Inject
    Profiles profiles;

    @Inject
    MedicoverApiService medicoverApiService;

    public List<BasketDrugItem> savedBasketItems = new ArrayList<>();
    /**
     * A BehaviorSubject replays its latest value, so a new subscriber from getFilterObservable
     * gets the current filter at once.
     */
    private BehaviorSubject<String> filterObs = BehaviorSubject.create();
    private List<String> currentFilters;

    /**
     * Starts empty. initFilters emits it as the first filter value.
     */
    public String filterDrugName = "";

    @Inject
    protected BasketDrugManager() {
    }

    public List<BasketDrugItem> getSavedBasketItems() {
        return savedBasketItems;
    }

    public void setSavedBasketItems(List<BasketDrugItem> savedBasketItems) {
        this.savedBasketItems = savedBasketItems;
    }

    public void setCurrentFilters(List<String> currentFilters) {
        this.currentFilters = currentFilters;
    }

    public String getFilterDrugName() {
        return filterDrugName;
    }

    public List<String> getCurrentFilters() {
        return currentFilters;
    }

    public void initFilters() {
        // Emitting before subscribing seeds the subject. Because a BehaviorSubject replays its
        // latest value, the subscriber below still receives it immediately.
        filterObs.onNext(filterDrugName);
        filterObs.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String filter) {
                filterDrugName = filter;
            }
        });
    }

    public int getItemsCount(String mrn) {
        return savedBasketItems.size();
    }

    public boolean isAnyDrugInBasket() {
        return savedBasketItems.size() > 0;
    }

    public BasketDrugItem getSpecificItem(Long drugId, String mrn) {
        for (BasketDrugItem item : savedBasketItems) {
            // An item must match both the drug id and the mrn. A null mrn argument throws, while
            // an item whose mrn is null simply does not match. Returns null when nothing matches.
            if (item.getPrescribedDrug().getDrugId().equals(drugId) && mrn.equals(item.getMrn())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Reloads the profiles, then keeps only entries whose mrn equals the given one. The list is
     * replaced rather than merged, so entries for other mrns drop out of savedBasketItems.
     */
    public void loadItemsFromSharedPrefs(String mrn) {
            List<BasketDrugItem> tempSavedItems = new ArrayList<>();
            profiles.load();

            for (BasketDrugItem item : profiles.getBasketItems()) {
                    if (item.getMrn().equals(mrn)) {
                        tempSavedItems.add(item);
                    }
            }

            savedBasketItems = tempSavedItems;
    }

    public boolean isSimilarDrugInCart(EPrescriptionsListResponse.PrescribedDrug newItem) {
        if (savedBasketItems.size() == 0)
            return false;

        boolean similarAlreadyAdded = false;
        for (BasketDrugItem item : savedBasketItems) {
            // "Similar" means the same drug id under a different prescribed-drug id, for example
            // the same drug from another prescription. The very same prescribed drug does not
            // count.
            if (!item.getPrescribedDrug().getPrescribedDrugId().equals(newItem.getPrescribedDrugId())) {
                if (item.getPrescribedDrug().getDrugId().equals(newItem.getDrugId())) {
                    similarAlreadyAdded = true;
                    break;
                }
            }
        }

        return similarAlreadyAdded;
    }

    /**
     * Saves through profiles first, then reloads so savedBasketItems reflects what was saved.
     * mrn is used as the filter for the reload.
     */
    public void addItemToBasket(BasketDrugItem item, String mrn) {
        profiles.addToBasketItems(item);
        loadItemsFromSharedPrefs(mrn);
    }

    public void removeItemFromBasket(BasketDrugItem item, String mrn) {
        profiles.removeFromBasketItems(item);
        loadItemsFromSharedPrefs(mrn);
    }

    public void updateItemInBasket(BasketDrugItem item, String mrn) {
        profiles.updateItemInBasketItems(item);
        loadItemsFromSharedPrefs(mrn);
    }

    /**
     * Asks storage directly instead of checking the in-memory list.
     */
    public boolean isItemInBasketForUser(long drugId, String mrn) {
        return profiles.isItemInBasketItemsForMrn(drugId, mrn);
    }


    public void clearBasketForUser(String mrn) {
        profiles.clearBasketItemsForUser(mrn);
        loadItemsFromSharedPrefs(mrn);
    }

    /**
     * Calls Profiles.clearBasketItems without an mrn, unlike clearBasketForUser, then reloads the
     * entries for the given mrn.
     */
    public void clearBasketItems(String mrn) {
        profiles.clearBasketItems();
        loadItemsFromSharedPrefs(mrn);
    }

    public Observable<String> getFilterObservable() {
        return filterObs;
    }

    public void filterSelected(String filter) {
        filterObs.onNext(filter);
    }

    /**
     * Returns -1 if the current name is not in the list. setCurrentFilters must run first, because
     * currentFilters starts null.
     */
    public int getCurrentFilterIndex() {
        return currentFilters.indexOf(filterDrugName);
    }
}
