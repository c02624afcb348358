/*
 * Reads a table of expected layout facts, inflates each file under src/main/res/layout into a
 * fresh FrameLayout under the app theme, and checks that layout's entries against the inflated
 * tree. Type entries go through check, and binder entries run the generated binder on an instance
 * built without a constructor. Every mismatch is collected, so a single failing assertion lists
 * them all.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import sun.misc.Unsafe;

/**
 * Inflates every layout of the app and runs each $$ViewBinder that binds it (ButterKnife's Finder throws on a missing
 * or mistyped view). layouts.txt holds what the sources alone tell: per layout, the root type that the code casts to
 * (^Type), the classes whose binders bind it (@Class), and the ids (with the types cast to) that the code finds with findViewById.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeBindsAndFinds() throws Exception {
        Map<String, String[]> table = new HashMap<>();
        // The whole split line is stored, so the layout name itself comes back as an entry and is
        // skipped below.
        for (String line : new String(getClass().getResourceAsStream("/layouts.txt").readAllBytes()).split("\n")) {
            table.put(line.split(" ")[0], line.split(" "));
        }
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // allocateInstance creates the bind target without running any of its constructors.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        List<String> problems = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String layout = file.replace(".xml", "");
            FrameLayout parent = new FrameLayout(context);
            try {
                // The id is looked up by field name on R.layout, so a file without a matching
                // field is reported like an inflation failure; attaching to parent makes the
                // inflated root child 0.
                LayoutInflater.from(context).inflate(R.layout.class.getField(layout).getInt(null), parent, true);
            } catch (Throwable e) {
                // The innermost cause is added because the outer exception may wrap the real one.
                problems.add(layout + ": " + e + " / " + rootCause(e));
                continue;
            }
            // Using remove means rows still left at the end are layouts that have no file; a
            // layout with no row only has to inflate.
            String[] entries = table.remove(layout);
            for (String entry : entries == null ? new String[0] : entries) {
                if (entry.equals(layout)) continue;
                try {
                    if (entry.startsWith("^")) {
                        check(parent.getChildAt(0), entry.substring(1), "root");
                    } else if (entry.startsWith("@")) {
                        // Names are relative to the app package, e.g. "@ui.Main" loads
                        // pl.evtario.medicover.ui.Main$$ViewBinder.
                        String target = "pl.evtario.medicover." + entry.substring(1);
                        @SuppressWarnings("unchecked") ButterKnife.ViewBinder<Object> binder = (ButterKnife.ViewBinder<Object>)
                                Class.forName(target + "$$ViewBinder").getDeclaredConstructor().newInstance();
                        binder.bind(ButterKnife.Finder.VIEW,
                                ((Unsafe) unsafe.get(null)).allocateInstance(Class.forName(target)), parent);
                    } else {
                        // An entry like "name:TextView" requires R.id.name to be found here and to
                        // be a TextView; with no types, only presence is checked.
                        String[] idTypes = entry.split(":");
                        View view = parent.findViewById(R.id.class.getField(idTypes[0]).getInt(null));
                        if (view == null) throw new IllegalStateException("no view");
                        for (int i = 1; i < idTypes.length; i++) check(view, idTypes[i], "view");
                    }
                } catch (Throwable e) {
                    problems.add(layout + " " + entry + ": " + e);
                }
            }
        }
        for (String left : table.keySet()) problems.add(left + ": no such layout");
        assertEquals(files.length + " layouts\n" + String.join("\n", problems), 0, problems.size());
    }

    private static void check(View view, String type, String what) throws ClassNotFoundException {
        // A short name like TextView resolves to android.widget.TextView first, and the empty
        // prefix accepts fully qualified names. ClassNotFoundException is rethrown only after
        // every prefix fails, while a wrong instance type fails at once.
        for (String prefix : new String[] {"android.widget.", "android.view.", "pl.evtario.medicover.", ""}) {
            try {
                Class<?> wanted = Class.forName(prefix + type);
                if (!wanted.isInstance(view)) throw new IllegalStateException(what + " is " + view.getClass().getName());
                return;
            } catch (ClassNotFoundException e) {
                if (prefix.isEmpty()) throw e;
            }
        }
    }

    /**
     * Returns t itself when it has no cause.
     */
    private static Throwable rootCause(Throwable t) {
        while (t.getCause() != null) t = t.getCause();
        return t;
    }
}
