/*
 * Static helpers that turn Android dialogs into RxJava 1 Observables: a single-choice list, a text
 * input, a date picker and custom layouts. Each method builds its dialog inside Observable.create,
 * so nothing is shown until subscription, and subscribeOn moves that work onto the Android main
 * thread. A choice is emitted through onNext, while a dismiss listener completes the stream when
 * the dialog closes without one. An unsubscribe hook dismisses the dialog, so ending the
 * subscription also closes what is on screen.
 */
package pl.evtario.medicover.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import pl.evtario.medicover.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class ObservableDialogs {

    /**
     * Shortcut without the empty option, so emitted values are plain indexes into items.
     */
    public static <T> Observable<Integer> showDialog(Context context, String title, List<T> items, int selectedItem, Func1<T, String> mapFunc) {
        return showDialog(context, title, items, selectedItem, mapFunc, false);
    }

    public static <T> Observable<Integer> showDialog(Context context, String title, List<T> items, int selectedItem, Func1<T, String> mapFunc,
                                                     boolean addEmptyOption) {
        // One slot per call of this method: it is written when a subscriber builds the dialog and
        // read by the unsubscribe hook. An array is used because the anonymous classes can only
        // capture effectively final locals.
        AlertDialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.onStart();
                // With the empty option, the label array is one longer and the real items shift by
                // one. For example, items [A, B], selectedItem 1 and addEmptyOption true give
                // labels [none, A, B] with index 2 (B) checked. A selectedItem of -1 then checks
                // the empty option; without the empty option, -1 checks nothing.
                String[] array = new String[items.size() + (addEmptyOption ? 1 : 0)];
                int position = 0;
                if (addEmptyOption) {
                    array[position++] = context.getString(R.string.none);
                }
                for (T item : items) {
                    array[position++] = mapFunc.call(item);
                }

                ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.PrettyAlertDialogTheme);
                dialog[0] = new AlertDialog.Builder(ctw)
                        .setTitle(title)
                        .setSingleChoiceItems(array, selectedItem + (addEmptyOption ? 1 : 0), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Undoes the shift. In the example above, tapping none (i 0) emits
                                // -1 and tapping B (i 2) emits 1. The stream completes right
                                // after, and the unsubscribe hook closes the dialog once the chain
                                // unsubscribes.
                                int position = addEmptyOption ? i - 1 : i;
                                subscriber.onNext(position);
                                subscriber.onCompleted();
                            }
                        }).create();

                dialog[0].setCancelable(true);
                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Reached on back press or through the hook's dismiss. It completes
                        // without a value, so subscribers get no onNext when nothing was picked.
                        subscriber.onCompleted();
                    }
                });


                dialog[0].show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // Runs whenever the subscriber unsubscribes, so the dialog closes whatever ended
                // the stream.
                dialog[0].dismiss();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as the overload above. Only the empty option's label differs: R.string.any_f is
     * used when isFemale is set, and R.string.any_m otherwise.
     */
    public static <T> Observable<Integer> showDialog(Context context, String title, List<T> items, int selectedItem, Func1<T, String> mapFunc,
                                                     boolean addEmptyOption, boolean isFemale) {
        AlertDialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.onStart();
                String[] array = new String[items.size() + (addEmptyOption ? 1 : 0)];
                int position = 0;
                if (addEmptyOption) {
                    if (isFemale) {
                        array[position++] = context.getString(R.string.any_f);
                    } else {
                        array[position++] = context.getString(R.string.any_m);
                    }
                }
                for (T item : items) {
                    array[position++] = mapFunc.call(item);
                }

                ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.PrettyAlertDialogTheme);
                dialog[0] = new AlertDialog.Builder(ctw)
                        .setTitle(title)
                        .setSingleChoiceItems(array, selectedItem + (addEmptyOption ? 1 : 0), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                int position = addEmptyOption ? i - 1 : i;
                                subscriber.onNext(position);
                                subscriber.onCompleted();
                            }
                        }).create();

                dialog[0].setCancelable(true);
                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriber.onCompleted();
                    }
                });


                dialog[0].show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                dialog[0].dismiss();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> showEditTextDialog(Context context, String title, String text) {
        AlertDialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                subscriber.onStart();
                final EditText input = new AppCompatEditText(new ContextThemeWrapper(context, R.style.AppTheme));
                input.setText(text);
                // The cursor goes after the existing text. text must be non-null because its
                // length is read here.
                input.setSelection(text.length());
                dialog[0] = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.PrettyAlertDialogTheme))
                        .setView(input)
                        .setTitle(title)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel completes without emitting, so an empty stream means the
                                // edit was abandoned.
                                subscriber.onCompleted();
                            }
                        })
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Emits the current text without completing here. AlertDialog
                                // buttons also close the dialog, and the dismiss listener then
                                // completes the stream.
                                subscriber.onNext(input.getText().toString());
                            }
                        }).create();

                dialog[0].setCancelable(true);
                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriber.onCompleted();
                    }
                });

                // Requests the soft keyboard together with the dialog so the user can type
                // immediately.
                dialog[0].getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog[0].show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // The null check covers an unsubscribe that happens before any subscriber has
                // built the dialog.
                if (dialog[0] != null) {
                    dialog[0].dismiss();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates with a null maxDate, so only minDate bounds the picker.
     */
    public static Observable<Date> showDateDialog(final Activity context, final Date date, final long minDate) {

        return showDateDialog(context, date, minDate, null);
    }

    public static Observable<Date> showDateDialog(final Activity context, final Date date, final long minDate, final Long maxDate) {
        DatePickerDialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<Date>() {
            @Override
            public void call(final Subscriber<? super Date> subscriber) {
                subscriber.onStart();
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the day of date. Month values pass from Calendar to the
                // picker, and back in onDateSet, without any conversion.
                calendar.setTime(date);
                dialog[0] = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The result is midnight of the picked day in the default time zone,
                        // because the three-argument GregorianCalendar constructor zeroes the time
                        // fields.
                        subscriber.onNext(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime());
                        subscriber.onCompleted();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                Calendar minDateCalendar = new GregorianCalendar();
                // minDate and maxDate are epoch milliseconds; maxDate is a boxed Long so that null
                // can mean no upper bound.
                minDateCalendar.setTimeInMillis(minDate);
                dialog[0].setMinDate(minDateCalendar);
                if (maxDate!=null) {
                    Calendar maxDateCalendar = new GregorianCalendar();
                    maxDateCalendar.setTimeInMillis(maxDate);
                    dialog[0].setMaxDate(maxDateCalendar);
                }
                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriber.onCompleted();
                    }
                });
                // Shown through the activity's platform FragmentManager, which is why an Activity
                // rather than a plain Context is required.
                dialog[0].show(context.getFragmentManager(), "DatePickerDialog");
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                dialog[0].dismiss();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the four-argument overload, plus an optional pass that blocks weekends and the first
     * working days after minDate and raises the minimum date.
     */
    public static Observable<Date> showDateDialog(final Activity context, final Date date, final long minDate, final Long maxDate, boolean isFromMedicalDocumentation) {
        DatePickerDialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<Date>() {
            @Override
            public void call(final Subscriber<? super Date> subscriber) {
                subscriber.onStart();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                dialog[0] = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        subscriber.onNext(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime());
                        subscriber.onCompleted();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                Calendar minDateCalendar = new GregorianCalendar();
                minDateCalendar.setTimeInMillis(minDate);
                dialog[0].setMinDate(minDateCalendar);
                if (maxDate!=null) {
                    Calendar maxDateCalendar = new GregorianCalendar();
                    maxDateCalendar.setTimeInMillis(maxDate);
                    dialog[0].setMaxDate(maxDateCalendar);
                }

                if (isFromMedicalDocumentation){
                    List<Calendar> disabledDaysList = new ArrayList<>();
                    Calendar mDateCounter = new GregorianCalendar();
                    mDateCounter.setTimeInMillis(minDate);

                    Calendar startDate = new GregorianCalendar();
                    startDate.setTimeInMillis(minDate);
                    disabledDaysList.add(startDate);

                    Calendar endCalendar = new GregorianCalendar();
                    // maxDate must be non-null when isFromMedicalDocumentation is true, because it
                    // is unboxed here.
                    endCalendar.setTimeInMillis(maxDate);
                    int currentDay = 1;
                    // The counter advances before each day is classified, so minDate itself is
                    // added separately above, and the last day examined can be one past maxDate.
                    // Example with minDate on a Friday: Friday, Saturday and Sunday are disabled,
                    // Monday and Tuesday are disabled as working days 1 and 2, Wednesday becomes
                    // the minimum date, and later weekdays stay enabled.
                    while(mDateCounter.getTimeInMillis() <= endCalendar.getTimeInMillis()){
                        mDateCounter.add(Calendar.DAY_OF_YEAR, 1);
                        //Add weekends days
                        if (mDateCounter.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                                mDateCounter.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            Calendar disabledDay = new GregorianCalendar();
                            disabledDay.setTime(mDateCounter.getTime());
                            disabledDaysList.add(disabledDay);
                        } else {
                            // The first working days are disabled, the third one becomes the minimum date
                            if (currentDay < 3){
                                Calendar disabledDay = new GregorianCalendar();
                                disabledDay.setTime(mDateCounter.getTime());
                                disabledDaysList.add(disabledDay);
                            }else if (currentDay==3){
                                // If maxDate falls before the third working day, this branch never
                                // runs and the original minDate stays in force.
                                minDateCalendar.setTime(mDateCounter.getTime());
                                dialog[0].setMinDate(minDateCalendar);
                            }
                            currentDay++;
                        }
                    }
                    // Every disabled day keeps minDate's time of day, since each counter starts
                    // from it.
                    dialog[0].setDisabledDays(disabledDaysList.toArray(new Calendar[disabledDaysList.size()]));
                }

                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriber.onCompleted();
                    }
                });
                dialog[0].show(context.getFragmentManager(), "DatePickerDialog");

            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                dialog[0].dismiss();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the dialog_text layout with text and an ok button. Pressing ok emits 1 and completes.
     */
    public static Observable<Integer> showTextDialog(final Context context, String text) {
        return showCustomDialog(context, R.layout.dialog_text, new CustomDialog.DialogSetup() {
            @Override
            public void setup(Dialog dialog, final Subscriber<Integer> subscriber) {
                dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                    }
                });
                ((TextView) dialog.findViewById(R.id.text)).setText(text);

                // This runs during the dialog's onCreate, after showCustomDialog has registered
                // its own listener. A Dialog keeps only one dismiss listener, so this one replaces
                // it, and closing without ok emits 0 before completing.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriber.onNext(0);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public static Observable<Integer> showCustomDialog(final Context context, final int layoutId, final CustomDialog.DialogSetup setup) {
        Dialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.onStart();
                // setup runs later, inside CustomDialog.onCreate when show() is called, and
                // receives this subscriber so it can emit results.
                dialog[0] = new CustomDialog(context, setup, layoutId, subscriber);
                dialog[0].setCancelable(true);
                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Completes without a value unless setup replaces this listener, as
                        // showTextDialog does.
                        subscriber.onCompleted();
                    }
                });
                dialog[0].show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog[0] != null) {
                    dialog[0].dismiss();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the overload above, except that with fullscreen set, the window is stretched to
     * match its parent before the dialog is shown.
     */
    public static Observable<Integer> showCustomDialog(final Context context, final int layoutId, final CustomDialog.DialogSetup setup, boolean fullscreen) {
        Dialog[] dialog = {null};

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.onStart();
                dialog[0] = new CustomDialog(context, setup, layoutId, subscriber);
                dialog[0].setCancelable(true);
                dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriber.onCompleted();
                    }
                });
                if (fullscreen) {
                    dialog[0].getWindow()
                            .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }

                dialog[0].show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog[0] != null) {
                    dialog[0].dismiss();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
