/*
 * Binds the profile page layout to the fields of a ProfilePageFragment and wires its click
 * handlers, after the base binder has done its own binding. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. The placeholder and the avatar
 * container both route clicks to onAvatarClick, and the trash icon routes to onTrashClick. unbind
 * runs the base unbind and then clears the same six fields that bind set.
 */
package pl.evtario.medicover.ui.profiles;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ProfilePageFragment$$ViewBinder<T extends ProfilePageFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs first, so the base class's views are bound before this page's own
        // views.
        super.bind(finder, target, source);

        View view;
        // The description string names the field and the handler, and ButterKnife uses it in the
        // error it raises when the layout has no view with this id.
        view = (View) finder.findRequiredView(source, R.id.avatar_none, "field 'avatarNone' and method 'onAvatarClick'");
        target.avatarNone = (ImageView) finder.castView(view, R.id.avatar_none, "field 'avatarNone'");
        // ButterKnife's debouncing listener drops rapid repeated taps, so one double tap cannot
        // start login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
        target.onAvatarClick();
            }
        });
        // The container calls the same handler as the placeholder, so tapping the avatar starts
        // login whether or not the profile has an image.
        view = (View) finder.findRequiredView(source, R.id.avatar_container, "field 'avatarContainer' and method 'onAvatarClick'");
        target.avatarContainer = (FrameLayout) finder.castView(view, R.id.avatar_container, "field 'avatarContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
        target.onAvatarClick();
            }
        });
        // The avatar image and the name label are bound without listeners because they only
        // display data.
        target.avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.nameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'nameTV'"), R.id.name, "field 'nameTV'");
        view = (View) finder.findRequiredView(source, R.id.trash, "field 'trash' and method 'onTrashClick'");
        target.trash = (ImageView) finder.castView(view, R.id.trash, "field 'trash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
        target.onTrashClick();
            }
        });
        target.touchIDIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.touchid_icon, "field 'touchIDIcon'"), R.id.touchid_icon, "field 'touchIDIcon'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields after the base unbind stops the fragment from holding views of a
        // layout that has been torn down.
        target.avatarNone = null;
        target.avatarContainer = null;
        target.avatar = null;
        target.nameTV = null;
        target.trash = null;
        target.touchIDIcon = null;
    }
}
