/*
 * Shows one exercise playlist, chosen by a string key from the arguments. An information panel
 * appears first, and the video list is shown only after confirm is tapped. Each start clears the
 * adapter and loads videos through two chained API calls: the first gets the playlist's video ids,
 * the second gets those videos with snippet and contentDetails parts. The result is then appended
 * to the adapter. The key also picks the toolbar title and the playlist id resource, and tapping a
 * row opens the video's watch page.
 */
package pl.evtario.medicover.ui.exercise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.response.YtListResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Func1;

public class PlaylistFragment extends BaseFragment implements PlaylistAdapter.PlaylistAdapterListener {

    LinearLayout information;
    Button confirm;
    RecyclerView recyclerView;

    /**
     * One of "pregnancy", "backPain" or "jointsMuscle", read from the arguments in onCreate.
     */
    String playlist;

    private PlaylistAdapter playlistAdapter;

    private List<YtListResponse.YtListItem> videos;
    /**
     * Written by the first flatMap step and read by the second, which copies contentDetails onto
     * these items.
     */
    private List<YtListResponse.YtListItem> tempVideos;

    @Inject
    MobileApiService mobileApiService;

    public static Fragment newInstance(String playlist) {
        // The key travels in the fragment arguments, which Android keeps with the fragment when it
        // is re-created.
        Bundle bundle = new Bundle();
        bundle.putString("playlist", playlist);
        Fragment fragment = new PlaylistFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    {
        viewResId = R.layout.fragment_playlist;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        switch (playlist) {
            case "pregnancy":
                return ToolbarConfiguration.builder()
                        .title(getString(R.string.exercise_for_pregnant_title))
                        .uuid(uuid)
                        .build();
            case "backPain":
                return ToolbarConfiguration.builder()
                        .title(getString(R.string.exercise_back_pain_title))
                        .uuid(uuid)
                        .build();
            case "jointsMuscle":
                return ToolbarConfiguration.builder()
                        .title(getString(R.string.exercise_joints_muscle_title))
                        .uuid(uuid)
                        .build();
            // Any key other than the three known ones falls back to the general exercise title.
            default:
                return ToolbarConfiguration.builder()
                        .title(getString(R.string.menu_yt_exercise))
                        .uuid(uuid)
                        .build();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playlist = getArguments().getString("playlist");

        // The adapter is created once per fragment, so a re-created view reattaches the same
        // adapter in onViewCreated.
        playlistAdapter = new PlaylistAdapter(this, getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every new view starts with the information panel shown and the list hidden, and confirm
        // swaps the two.
        information.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                information.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(playlistAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // addAll only appends, so clearing first keeps videos from an earlier start from appearing
        // twice.
        playlistAdapter.clear();
        getVideos();
    }

    private void getVideos() {
        String playlistId;
        // Unlike the toolbar title, any key that is neither pregnancy nor backPain, including an
        // unknown one, uses the joints_musle_playlist id.
        if (playlist.equals("pregnancy")) {
            playlistId = getString(R.string.pregnancy_playlist);
        } else if (playlist.equals("backPain")) {
            playlistId = getString(R.string.back_pain_playlist);
        } else {
            playlistId = getString(R.string.joints_musle_playlist);
        }

        // Registered with the base class under the key RX_GET_VIDEOS. It requests the snippet part
        // with at most 50 items and is retried as getRetryLogic decides.
        addSubscription("RX_GET_VIDEOS", mobileApiService.getYtPlaylistItems("snippet", 50, playlistId, getString(R.string.youtube_api_key))
                .retryWhen(getRetryLogic(getBaseActivity()))
                .flatMap(new Func1<YtListResponse, Observable<YtListResponse>>() {
                    @Override
                    public Observable<YtListResponse> call(YtListResponse ytListResponse) {
                        tempVideos =  ytListResponse.getItems();

                        // Comma-separated video ids for the request that returns durations
                        StringBuilder stringBuilder = new StringBuilder();
                        for (YtListResponse.YtListItem item: ytListResponse.getItems()) {
                            stringBuilder.append(item.getSnippet().getResourceId().getVideoId());
                            stringBuilder.append(",");
                        }

                        // Drops the trailing comma, so ids a, b and c built as "a,b,c," become
                        // "a,b,c".
                        StringBuilder newStringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));

                        return mobileApiService.getYtPlaylistItemsWithDuration("snippet,contentDetails", 50, newStringBuilder.toString(), getString(R.string.youtube_api_key));
                    }
                })
                .flatMap(new Func1<YtListResponse, Observable<List<YtListResponse.YtListItem>>>() {
                    @Override
                    public Observable<List<YtListResponse.YtListItem>> call(YtListResponse ytListResponse) {
                        // Each item of the second response is matched against every first-response
                        // item by video id, and matching first-response items receive its
                        // contentDetails. With at most 50 items each, that is up to 2500
                        // comparisons.
                        List<YtListResponse.YtListItem> withDuration = ytListResponse.getItems();
                        for (YtListResponse.YtListItem item: withDuration) {

                            for (YtListResponse.YtListItem media: tempVideos) {

                                if (item.getId().equals(media.getSnippet().getResourceId().getVideoId())) {
                                    media.setContentDetails(item.getContentDetails());
                                }
                            }
                        }

                        // Emits the second response's items, not tempVideos.
                        return Observable.just(withDuration);
                    }
                })
                .compose(ObservableTransformations.<List<YtListResponse.YtListItem>>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<YtListResponse.YtListItem>>() {

                    @Override
                    public void onNext(List<YtListResponse.YtListItem> ytListItems) {
                        videos = ytListItems;
                        // Appends to the adapter, which onStart has already cleared.
                        playlistAdapter.addAll(videos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void onItemClicked(YtListResponse.YtListItem listItem) {
        // Builds the watch URL from the item's id, which is the id compared with the resource
        // video ids in the second step.
        String url = "https://www.youtube.com/watch?v=" + listItem.getId();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }
}
