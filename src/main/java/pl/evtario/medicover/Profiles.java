/*
 * Keeps the app's locally stored per-user state in one private SharedPreferences file: profiles,
 * served mrn and touch-ID lists, a drug basket, prescriptions, covid items, recent search objects
 * and a selected region. Each collection is stored as a JSON string under its own key. The
 * constructor calls load, which turns each string back into objects. The public mutators change
 * the in-memory list and then call save, which serializes every field again and rewrites all keys
 * in one batch. Getters hand out the live list references, so a caller's edits to them are written
 * by the next save. Avatars are kept apart, as PNG files in app-private storage.
 */
package pl.evtario.medicover;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse;
import pl.evtario.medicover.api.selector.SearchObject;
import pl.evtario.medicover.ui.drugs.New.BasketDrugItem;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem;
import pl.evtario.medicover.ui.pfm.holder.CovidMrnItem;
import pl.evtario.medicover.utils.JacksonMapper;

public class Profiles {

    /**
     * A different name would open a different, empty preferences file, so profiles already stored
     * under this name would no longer be read.
     */
    private static final String SHARED_PREFERENCES_NAME = "medicover.app.profiles";

    /**
     * One stored profile. Jackson maps its getter and setter pairs to JSON properties when save
     * and load run.
     */
    public static class Profile {

        private String mrn;
        private String name;
        /**
         * Boxed flag that starts false for new profiles; the touch-ID checks below unbox it in
         * if-conditions, so it must not be null there.
         */
        private Boolean touchIDLinked = false;

        public void setMrn(String mrn) {
            this.mrn = mrn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTouchIDLinked(Boolean touchIDLinked) {
            this.touchIDLinked = touchIDLinked;
        }

        public String getName() {
            return this.name;
        }

        public String getMrn() {
            return this.mrn;
        }

        public Boolean getTouchIDLinked() {
            return this.touchIDLinked;
        }

    }

    /**
     * load sets this to null when no "data" string is stored, so the methods that read it check
     * for null first.
     */
    private List<Profile> data = new ArrayList<>();
    /**
     * Like data, this is null after load when nothing is stored; addToServedMrns creates it on
     * demand.
     */
    private List<String> servedMrns = new ArrayList<>();
    private List<String> servedTouchIDs = new ArrayList<>();
    /**
     * load always replaces this and the three lists below with an empty list, not null, when their
     * key is empty or missing.
     */
    private List<BasketDrugItem> basketItems = new ArrayList<>();
    private List<SearchObject> searchObjects = new ArrayList<>();
    private List<EPrescriptionViewItem> prescriptions = new ArrayList<>();
    private List<CovidMrnItem> covidMrnItems = new ArrayList<>();
    /**
     * Stays null until a non-null region is passed to saveSelectedRegion or is loaded from
     * storage.
     */
    private InitialFiltersDataResponse.FiltersDataRegion selectedRegion = null;

    private SharedPreferences sp;

    public SharedPreferences getSp() {
        return sp;
    }

    /**
     * Loads at once, so every field reflects the stored state before any other method runs.
     */
    public Profiles(Context context) {
        sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        load();
    }

    /**
     * May return null when no profiles have been stored, because load leaves data null in that
     * case.
     */
    public List<Profile> getData() {
        return data;
    }

    public List<String> getServedMrns() {
        return servedMrns;
    }

    public List<String> getServedTouchIDs() {
        return servedTouchIDs;
    }

    public List<BasketDrugItem> getBasketItems() {
        return basketItems;
    }

    public List<SearchObject> getSearchObjects() {
        return searchObjects;
    }

    public List<EPrescriptionViewItem> getPrescriptions() {
        return prescriptions;
    }

    public List<CovidMrnItem> getCovidMrnItems() {
        return covidMrnItems;
    }

    /**
     * Serializes all eight fields, not just the one that changed, so every mutator that calls this
     * rewrites the whole stored state.
     */
    public void save() {
        String dataString = JacksonMapper.toString(data);
        String servedMrnsString = JacksonMapper.toString(servedMrns);
        String servedTouchIDString = JacksonMapper.toString(servedTouchIDs);
        String basketItemsString = JacksonMapper.toString(basketItems);
        String prescriptionsString = JacksonMapper.toString(prescriptions);
        String covidMrnItemsString= JacksonMapper.toString(covidMrnItems);
        String searchObjectsString = JacksonMapper.toString(searchObjects);
        String selectedRegionString = JacksonMapper.toString(selectedRegion);

        // One editor writes all keys as one batch; apply updates the in-memory preferences at once
        // and writes to disk in the background without reporting failure.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("data", dataString);
        editor.putString("served", servedMrnsString);
        editor.putString("touchIDs", servedTouchIDString);
        editor.putString("basketItems", basketItemsString);
        editor.putString("prescriptions", prescriptionsString);
        editor.putString("covidMrnItems", covidMrnItemsString);
        editor.putString("searchObjects", searchObjectsString);
        editor.putString("selectedRegion", selectedRegionString);
        editor.apply();
    }



    /**
     * Each key is read with an empty default, so a missing key and an empty stored string are
     * handled the same way.
     */
    public void load() {
        String dataString = sp.getString("data", "");
        // For data, servedMrns, servedTouchIDs and selectedRegion an empty string means null; the
        // other four become empty lists instead.
        if(dataString.isEmpty()) {
            data = null;
        }
        else {
            // The anonymous TypeReference subclass keeps the generic element type, so Jackson
            // builds Profile objects rather than plain maps.
            data = JacksonMapper.fromString(dataString, new TypeReference<List<Profile>>() {});
        }

        String servedMrnsString = sp.getString("served", "");
        if(servedMrnsString.isEmpty()) {
            servedMrns = null;
        }
        else {
            servedMrns = JacksonMapper.fromString(servedMrnsString, new TypeReference<List<String>>() {});
        }

        String servedTouchIDString = sp.getString("touchIDs", "");
        if(servedTouchIDString.isEmpty()) {
            servedTouchIDs = null;
        }
        else {
            servedTouchIDs = JacksonMapper.fromString(servedTouchIDString, new TypeReference<List<String>>() {});
        }

        String basketItemsString = sp.getString("basketItems", "");
        if(basketItemsString.isEmpty()) {
            basketItems = new ArrayList<BasketDrugItem>();
        }
        else {
            basketItems = JacksonMapper.fromString(basketItemsString, new TypeReference<List<BasketDrugItem>>() {
            });
        }
        String prescriptionsString = sp.getString("prescriptions", "");
        if(prescriptionsString.isEmpty()) {
            prescriptions = new ArrayList<EPrescriptionViewItem>();
        }
        else {
            prescriptions = JacksonMapper.fromString(prescriptionsString, new TypeReference<List<EPrescriptionViewItem>>() {
            });
        }

        String covidMrnItemsJsonString = sp.getString("covidMrnItems", "");
        if(covidMrnItemsJsonString.isEmpty()) {
            covidMrnItems = new ArrayList<CovidMrnItem>();
        }
        else {
            covidMrnItems = JacksonMapper.fromString(covidMrnItemsJsonString, new TypeReference<List<CovidMrnItem>>() {
            });
        }

        String searchObjectsString = sp.getString("searchObjects", "");
        if(searchObjectsString.isEmpty()) {
            searchObjects = new ArrayList<SearchObject>();
        }
        else {
            searchObjects = JacksonMapper.fromString(searchObjectsString, new TypeReference<List<SearchObject>>() {
            });
        }

        String selectedRegionString = sp.getString("selectedRegion", "");
        if(selectedRegionString.isEmpty()) {
            selectedRegion = null;
        }
        else {
            selectedRegion = JacksonMapper.fromString(selectedRegionString, new TypeReference<InitialFiltersDataResponse.FiltersDataRegion>() {
            });
        }
    }

    /**
     * A null region is ignored, so the stored region cannot be cleared through this method.
     */
    public void saveSelectedRegion(InitialFiltersDataResponse.FiltersDataRegion region){
        if(region != null) {
            selectedRegion = region;
            save();
        }
    }

    public InitialFiltersDataResponse.FiltersDataRegion getSelectedRegion(){
        return selectedRegion;
    }

    /**
     * Duplicates are skipped, and the list is created here because load may have left it null.
     */
    public void addToServedMrns(String mrn) {
        if(isMrnServed(mrn)) return;
        if(servedMrns == null) servedMrns = new ArrayList<>();
        servedMrns.add(mrn);
        save();
    }

    public void addToServedTouchIDs(String touchId) {
        if(isMrnServedTouchID(touchId)) return;
        if(servedTouchIDs == null) servedTouchIDs = new ArrayList<>();
        servedTouchIDs.add(touchId);
        save();
    }

    /**
     * Removes every equal entry, not only the first, and saves even when nothing matched.
     */
    public void removeFromServedMrns(String mrn) {
        if(servedMrns == null) return;
        ListIterator<String> iterator = servedMrns.listIterator();
        while (iterator.hasNext()) {
            if(iterator.next().equals(mrn))
                iterator.remove();
        }
        save();
    }

    /**
     * Matches on mrn alone; stored items' mrn values must be non-null, since equals is called on
     * them.
     */
    public boolean isItemInCovidMrnItems(CovidMrnItem item) {
        if(covidMrnItems == null) return false;
        for (CovidMrnItem covidMrnItem : covidMrnItems) {
            if (covidMrnItem.getMrn().equals(item.getMrn()))
                return true;
        }
        return false;
    }

    public boolean isItemInCovidMrnItems(String mrn) {
        if(covidMrnItems == null) return false;
        for (CovidMrnItem covidMrnItemTmp : covidMrnItems) {
            if (covidMrnItemTmp.getMrn().equals(mrn))
                return true;
        }
        return false;
    }

    /**
     * When an item with the same mrn exists, only the first one whose calculateDaysBetween value
     * is 14 or more gets the new dateShowed. For example, a stored item at 20 is updated, one at 5
     * is left as is. With no mrn match the item is appended. save runs in every case.
     */
    public void addToCovidMrnItems(CovidMrnItem item) {
        if(isItemInCovidMrnItems(item)){
            CovidMrnItem coviditemTo14Days = null;
            int indexTo14Days = 0;
            for(int i = 0; i<covidMrnItems.size(); i++){
                if(covidMrnItems.get(i).getMrn().equals(item.getMrn())
                        && Utils.calculateDaysBetween(covidMrnItems.get(i).getDateShowed()) >= 14){
                    coviditemTo14Days = covidMrnItems.get(i);
                    indexTo14Days = i;
                    break;
                }
            }
            if(coviditemTo14Days != null) {
                coviditemTo14Days.setDateShowed(item.getDateShowed());
                covidMrnItems.set(indexTo14Days, coviditemTo14Days);
            }
        }
        else {
            if(covidMrnItems == null) covidMrnItems = new ArrayList<CovidMrnItem>();
            covidMrnItems.add(item);
        }
        save();
    }

    /**
     * Returns the last item with this mrn, since the loop does not stop at the first match, or
     * null when the list is null or empty or has no match.
     */
    public CovidMrnItem getCovidMrnItemByMrn(String mrn) {
        CovidMrnItem result = null;
        if(covidMrnItems != null && !covidMrnItems.isEmpty()){
            if(isItemInCovidMrnItems(mrn)){
                for(CovidMrnItem covidMrnItemTmp: covidMrnItems){
                    if(covidMrnItemTmp.getMrn().equals(mrn)){
                        result = covidMrnItemTmp;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Replaces the first same-mrn item whose calculateDaysBetween value is 14 or less with the
     * passed object. An item at 15 or more is left unchanged, and nothing is ever added here.
     */
    public void updateItemInCovidMrnItems(CovidMrnItem item) {
        if(isItemInCovidMrnItems(item)){
            CovidMrnItem coviditemTo14Days = null;
            int indexTo14Days = 0;
            for(int i = 0; i<covidMrnItems.size(); i++){
                if(covidMrnItems.get(i).getMrn().equals(item.getMrn()) &&
                        Utils.calculateDaysBetween(covidMrnItems.get(i).getDateShowed()) <= 14){
                    coviditemTo14Days = covidMrnItems.get(i);
                    indexTo14Days = i;
                    break;
                }
            }
            if(coviditemTo14Days != null) {
                covidMrnItems.set(indexTo14Days, item);
            }
        }
        save();
    }

    /**
     * An item counts as already present when it has the same mrn and either the same drugId or the
     * same prescribedDrugId. Then the stored quantity goes up by exactly one, e.g. 2 becomes 3,
     * whatever quantity the passed item carries. Otherwise the item is appended.
     */
    public void addToBasketItems(BasketDrugItem item) {
        if(isItemInBasketItems(item)){
            BasketDrugItem prescribedDrug = null;
            int indexToUpdate = 0;
            for(int i = 0; i<basketItems.size(); i++){
                if(basketItems.get(i).getMrn().equals(item.getMrn())
                        && (basketItems.get(i).getPrescribedDrug().getDrugId().equals(item.getPrescribedDrug().getDrugId())
                        || basketItems.get(i).getPrescribedDrug().getPrescribedDrugId().equals(item.getPrescribedDrug().getPrescribedDrugId()))){
                    prescribedDrug = basketItems.get(i);
                    indexToUpdate = i;
                    break;
                }
            }
            if(prescribedDrug != null) {
                prescribedDrug.setQuantity(prescribedDrug.getQuantity() + 1);
                basketItems.set(indexToUpdate, prescribedDrug);
            }
        }
        else {
            if(basketItems == null) basketItems = new ArrayList<BasketDrugItem>();
            basketItems.add(item);
        }
        save();
    }

    /**
     * Keeps the list newest-first. A repeated search is removed and reinserted at index 0, so it
     * moves to the top. On that path removeFromSearchObjects already saves, so storage is written
     * twice.
     */
    public void addToSearchObjects(SearchObject object) {
        if(isItemInSearchObjectsForMrn(object)){
            removeFromSearchObjects(object);
            if(searchObjects == null) searchObjects = new ArrayList<SearchObject>();
            searchObjects.add(0, object);
        }
        else {
            if(searchObjects == null) searchObjects = new ArrayList<SearchObject>();
            searchObjects.add(0, object);
        }
        save();
    }

    /**
     * Matches on mrn and drugId only and removes just the first match. The break is needed because
     * removing from the list inside a for-each loop would make the next iteration throw
     * ConcurrentModificationException.
     */
    public void removeFromBasketItems(BasketDrugItem item) {
        for (BasketDrugItem basketItem : basketItems) {
            if (basketItem.getMrn().equals(item.getMrn())
                    && basketItem.getPrescribedDrug().getDrugId().equals(item.getPrescribedDrug().getDrugId())){
                basketItems.remove(basketItem);
                break;
            }
        }
        save();
    }

    /**
     * Removes every match, not just one. Unlike isItemInSearchObjectsForMrn, the diagnostic rule
     * here does not compare isPL.
     */
    public void removeFromSearchObjects(SearchObject object) {
        ListIterator<SearchObject> iterator = searchObjects.listIterator();
        while (iterator.hasNext()) {
            SearchObject iteratorObj = iterator.next();
            // The passed object's kind decides which rule is applied to every stored item:
            // diagnosticId for diagnostics, otherwise a non-null id.
            if(object.isDiagnostic()){
                if(iteratorObj.getMrn().equals(object.getMrn())
                        && iteratorObj.getDiagnosticId() == object.getDiagnosticId())
                    iterator.remove();
            }
            else {
                if(iteratorObj.getMrn().equals(object.getMrn())
                        && iteratorObj.getId() != null && iteratorObj.getId().equals(object.getId()))
                    iterator.remove();
            }
        }
        save();
    }

    /**
     * The guard returns a fresh empty list when searchObjects is null or empty. Otherwise the
     * user's objects are collected in stored order, which puts the most recent first.
     */
    public List<SearchObject> get5ItemsFromSearchObjectsForUser(String mrn) {
        if(searchObjects == null || !(searchObjects == null || !searchObjects.isEmpty())){
            return new ArrayList<>();
        }
        List<SearchObject> result = new ArrayList<>();
        for(SearchObject searchObjectTmp: searchObjects){
            if(searchObjectTmp.getMrn().equals(mrn))
                result.add(searchObjectTmp);
        }
        return result.subList(0, Math.min(result.size(), 6));
    }

    /**
     * Removes every basket item for this mrn and leaves other users' items in place.
     */
    public void clearBasketItemsForUser(String mrn) {
        ListIterator<BasketDrugItem> iterator = basketItems.listIterator();
        while (iterator.hasNext()) {
            if(iterator.next().getMrn().equals(mrn))
                iterator.remove();
        }
        save();
    }

    public void clearBasketItems() {
        basketItems.clear();
        save();
    }

    public void clearPrescriptions() {
        prescriptions.clear();
        save();
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * also show up here.
     */
    public void addPrescriptions(List<EPrescriptionViewItem> prescriptions) {
        this.prescriptions = prescriptions;
        save();
    }

    /**
     * The basket check accepts a match by drugId or prescribedDrugId, but the loop below looks
     * only at drugId. An item matched only through prescribedDrugId is therefore not replaced,
     * though save still runs.
     */
    public void updateItemInBasketItems(BasketDrugItem item) {
        if(isItemInBasketItems(item)){
            BasketDrugItem prescribedDrug = null;
            int indexToUpdate = 0;
            for(int i = 0; i<basketItems.size(); i++){
                if(basketItems.get(i).getMrn().equals(item.getMrn())
                        && basketItems.get(i).getPrescribedDrug().getDrugId().equals(item.getPrescribedDrug().getDrugId())){
                    prescribedDrug = basketItems.get(i);
                    indexToUpdate = i;
                    break;
                }
            }
            if(prescribedDrug != null) {
                basketItems.set(indexToUpdate, item);
            }
        }
        save();
    }

    public void removeFromServedMrnTouchIDs(String touchId) {
        if(servedTouchIDs == null) return;
        ListIterator<String> iterator = servedTouchIDs.listIterator();
        while (iterator.hasNext()) {
            if(iterator.next().equals(touchId))
                iterator.remove();
        }
        save();
    }

    /**
     * Linear scan with equals; a null list means false.
     */
    public boolean isMrnServed(String mrn) {
        if(servedMrns == null) return false;
        for(String servedMrnTmp: servedMrns) {
            if(servedMrnTmp.equals(mrn))
                return true;
        }
        return false;
    }

    public boolean isMrnServedTouchID(String touchId) {
        if(servedTouchIDs == null) return false;
        for(String servedMrnTmp: servedTouchIDs) {
            if(servedMrnTmp.equals(touchId))
                return true;
        }
        return false;
    }

    /**
     * Same match rule addToBasketItems uses: same mrn and either the same drugId or the same
     * prescribedDrugId.
     */
    public boolean isItemInBasketItems(BasketDrugItem item) {
        if(basketItems == null) return false;
        for (BasketDrugItem basketItem : basketItems) {
            if (basketItem.getMrn().equals(item.getMrn())
                    &&
                    (
                            basketItem.getPrescribedDrug().getDrugId().equals(item.getPrescribedDrug().getDrugId())
                                    ||
                                    basketItem.getPrescribedDrug().getPrescribedDrugId().equals(item.getPrescribedDrug().getPrescribedDrugId())
                    )
            )
                return true;
        }
        return false;
    }

    /**
     * drugId is a boxed Long compared with equals, so the value matters and not the object
     * identity.
     */
    public boolean isItemInBasketItemsForMrn(Long drugId, String mrn) {
        if(basketItems == null) return false;
        for (BasketDrugItem basketItem : basketItems) {
            if (basketItem.getMrn().equals(mrn)
                    && basketItem.getPrescribedDrug().getDrugId().equals(drugId))
                return true;
        }
        return false;
    }

    /**
     * Diagnostic objects must also agree on isPL to count as present; other objects match on mrn
     * and a non-null equal id.
     */
    public boolean isItemInSearchObjectsForMrn(SearchObject object) {
        if(searchObjects == null) return false;
        for (SearchObject searchObject : searchObjects) {
            if(object.isDiagnostic()){
                if(searchObject.getMrn().equals(object.getMrn())
                        && searchObject.getDiagnosticId() == object.getDiagnosticId() &&
                        object.isPL() == searchObject.isPL())
                    return true;
            }
            else {
                if(searchObject.getMrn().equals(object.getMrn())
                        && searchObject.getId() != null
                        && searchObject.getId().equals(object.getId()))
                    return true;
            }

        }
        return false;
    }

    public boolean isMrnExists(String mrn) {
        if(data == null) return false;
        for(Profile profile: data) {
            if(profile.getMrn().equals(mrn))
                return true;
        }
        return false;
    }

    /**
     * True if any profile with this mrn has the flag set; an unknown mrn or null data gives false.
     */
    public boolean isTouchIDLinked(String mrn) {
        if(data == null) return false;
        for(Profile profile: data) {
            if(profile.getMrn().equals(mrn)) {
                if(profile.getTouchIDLinked()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAnyMrnTouchIDLinked() {
        if(data == null) return false;
        for(Profile profile: data) {
            if(profile.getTouchIDLinked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag on profiles with this mrn and clears it on all others, so afterwards only this
     * mrn's profile is linked. When data is null it returns without saving.
     */
    public void linkTouchIDToProfile(String mrn) {
        if(data == null) return;
        for(Profile profile: data) {
            if(profile.getMrn().equals(mrn)) {
                profile.setTouchIDLinked(true);
                continue;
            }
            profile.setTouchIDLinked(false);
        }
        save();
    }

    public void unlinkTouchID() {
        if(data == null) return;
        for(Profile profile: data) {
            profile.setTouchIDLinked(false);
        }
        save();
    }

    /**
     * Does nothing for an mrn that already exists. Otherwise it saves the new profile and then
     * addToServedMrns, which saves again unless the mrn is already served. This method does not
     * consult isMaxProfiles.
     */
    public void addProfile(String name, String mrn, boolean touchIDLinked) {
        if(isMrnExists(mrn)) return;
        if(data == null) data = new ArrayList<>();
        Profile profile = new Profile();
        profile.setName(name);
        profile.setMrn(mrn);
        profile.setTouchIDLinked(touchIDLinked);
        data.add(profile);
        save();
        addToServedMrns(mrn);
    }

    /**
     * Removes every profile with this mrn but leaves servedMrns and servedTouchIDs unchanged.
     */
    public void removeProfileByMrn(String mrn) {
        ListIterator<Profile> iterator = data.listIterator();
        while (iterator.hasNext()) {
            if(iterator.next().getMrn().equals(mrn))
                iterator.remove();
        }
        save();
    }

    public boolean isEmpty() {
        if(data == null) return true;
        return data.isEmpty();
    }

    /**
     * Writes or overwrites the file in the app's private files directory. PNG is lossless, so the
     * quality value 100 has no effect. Errors are printed and swallowed, so the caller is not told
     * whether the write worked.
     */
    public void saveAvatar(Context context, Bitmap bitmap, String filename) {
        try {
            FileOutputStream out = context.openFileOutput(filename, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it.
     */
    public Bitmap loadAvatar(Context context, String filename) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = context.openFileInput(filename);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * True once 10 or more profiles are stored; null data counts as not full.
     */
    public boolean isMaxProfiles() {
        if(data == null) return false;
        return data.size() >= 10;
    }
}
