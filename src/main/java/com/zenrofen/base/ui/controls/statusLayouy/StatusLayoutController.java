package com.zenrofen.base.ui.controls.statusLayouy;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.LoadDataEvent;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.controls.statusLayouy.adapter.StatusLayoutAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a screen's content or, in its place, a loading, empty or error view. The status views
 * stand in for the config's target view (by default the content's statusLayoutContainer, else the
 * whole content); their retry view calls the listener's emptyDataRetry. Load results arrive through
 * the listener's screen (loadCompleted/loadEmpty/loadError) or as LoadDataEvents.
 */
public class StatusLayoutController {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 2;
    public static final int STATUS_EMPTY = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_NETWORK_ERROR = 5;

    private final StatusLayoutListener listener;
    private final StatusLayoutConfig config;
    private final StatusView statusView;
    private final View content;
    private final View target;
    private final ViewGroup container;
    private View current;
    private int status;
    private boolean loading;
    private boolean loadingAtPause;

    public StatusLayoutController(StatusLayoutListener listener, StatusLayoutConfig config) {
        this(listener, (View) null, config);
    }

    public StatusLayoutController(StatusLayoutListener listener, ViewDataBinding binding, StatusLayoutConfig config) {
        this(listener, binding.getRoot(), config);
    }

    private StatusLayoutController(StatusLayoutListener listener, View contentView, StatusLayoutConfig config) {
        this.listener = listener;
        this.config = config != null ? config : new StatusLayoutConfig() {
        };
        FrameLayout root = new FrameLayout(listener.getContext());
        if (contentView == null) {
            contentView = LayoutInflater.from(listener.getContext()).inflate(listener.layoutContentResId(), root, false);
        }
        root.addView(contentView);
        content = contentView;
        statusView = new StatusView(root);
        target = findTarget();
        container = (ViewGroup) target.getParent();
        EventBus.getDefault().register(this);
    }

    // The first of target, content and container id found in the content; else the whole content.
    private View findTarget() {
        int[] ids = {config.getTargetViewId(), config.getContentViewId(), config.getContainerId()};
        for (int id : ids) {
            View view = id == 0 ? null : content.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return content;
    }

    public StatusView getStatusView() {
        return statusView;
    }

    /** The view group the status views are put into. */
    public ViewGroup getContainer() {
        return container;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Starts the listener's load. The loading view shows unless the listener says its data is
     * already there, in which case the content stays while it reloads.
     */
    public void load() {
        if (listener.hasDataAlready()) {
            loading = true;
        } else {
            show(STATUS_LOADING, R.layout.layout_status_loading);
        }
        listener.loadData();
    }

    /** Shows the content; an empty list in the config's recycler view shows the empty view instead. */
    public void showContent() {
        RecyclerView list = config.getRecyclerViewId() == 0 ? null : (RecyclerView) content.findViewById(config.getRecyclerViewId());
        if (list != null && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0)) {
            showEmpty();
            return;
        }
        show(STATUS_CONTENT, 0);
    }

    public void showEmpty(BaseResponseBean... response) {
        showEmpty(0, response != null && response.length > 0 && response[0] != null ? response[0].getMsg() : null);
    }

    public void showEmpty(String message) {
        showEmpty(0, message);
    }

    /**
     * @param imageRes picture for the empty view, 0 for the layout's own
     * @param message  text for the empty view, empty for the layout's own
     */
    public void showEmpty(int imageRes, String message) {
        View view = show(STATUS_EMPTY, config.getEmptyLayoutId());
        setText(view, message);
        ImageView image = view.findViewById(R.id.statusImage);
        if (imageRes != 0 && image != null) {
            image.setImageResource(imageRes);
        }
    }

    /** An error with the "no network" code shows the network error; the message shows when the listener wants error tips. */
    public void showError(StatusInfo... info) {
        StatusInfo error = info != null && info.length > 0 ? info[0] : null;
        if (error != null && error.getCode() == StatusInfo.codeThree) {
            showNetworkError();
            return;
        }
        View view = show(STATUS_ERROR, R.layout.layout_status_error);
        if (error != null && listener.hasDataErrorTip()) {
            setText(view, error.getMessage());
        }
    }

    public void showNetworkError() {
        View view = show(STATUS_NETWORK_ERROR, R.layout.layout_status_error);
        setText(view, view.getContext().getString(R.string.tip_networkError));
    }

    // Swaps the shown status view: layoutRes 0 shows the target again.
    private View show(int newStatus, int layoutRes) {
        status = newStatus;
        loading = newStatus == STATUS_LOADING;
        if (current != null) {
            container.removeView(current);
            current = null;
        }
        if (layoutRes == 0) {
            target.setVisibility(View.VISIBLE);
        } else {
            current = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
            container.addView(current, container.indexOfChild(target), target.getLayoutParams());
            target.setVisibility(View.GONE);
            View retry = current.findViewById(config.getRetryViewId());
            if (retry != null) {
                retry.setOnClickListener(v -> listener.emptyDataRetry());
            }
        }
        statusView.notifyStatus(newStatus, current);
        return current;
    }

    private static void setText(View view, String message) {
        TextView text = view.findViewById(R.id.statusText);
        if (text != null && !TextUtils.isEmpty(message)) {
            text.setText(message);
        }
    }

    /** Load failures ResponseCallback posts (3 error, 4 no network), applied to the shown screen while it is loading. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadDataEventMessage(LoadDataEvent event) {
        if (!loading || !listener.isShowing()) {
            return;
        }
        switch (event.getCode()) {
            case LoadDataEvent.CODE_THREE:
                showError(event.getCallback());
                break;
            case LoadDataEvent.CODE_FOUR:
                showNetworkError();
                break;
            default:
                break;
        }
    }

    /**
     * Listens for load events again, reloads a load still unfinished since the pause, and reloads an
     * empty or failed screen if the listener allows it.
     */
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        boolean unfinished = loadingAtPause && loading;
        loadingAtPause = false;
        if (unfinished || !loading && status != STATUS_CONTENT && status != 0 && listener.hasDataReload()) {
            load();
        }
    }

    public void onPause() {
        loadingAtPause = loading;
        EventBus.getDefault().unregister(this);
    }

    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The view holding the content and the status views. */
    public static class StatusView {
        private final FrameLayout view;
        private StatusLayoutAdapter statusAdapter;

        StatusView(FrameLayout view) {
            this.view = view;
        }

        public FrameLayout getView() {
            return view;
        }

        public void setStatusAdapter(StatusLayoutAdapter statusAdapter) {
            this.statusAdapter = statusAdapter;
        }

        void notifyStatus(int status, View statusView) {
            if (statusAdapter != null) {
                statusAdapter.onStatusChanged(status, statusView);
            }
        }
    }

    /** The screen the controller serves. */
    public interface StatusLayoutListener {
        Context getContext();

        int layoutContentResId();

        boolean isShowing();

        void emptyDataRetry();

        void loadData();

        boolean hasDataAlready();

        boolean hasDataReload();

        boolean hasDataErrorTip();
    }

    /** Ids a screen may override; 0 means "not set". */
    public static abstract class StatusLayoutConfig {
        /** View the status views stand in for when no target or content view is set. */
        public int getContainerId() {
            return R.id.statusLayoutContainer;
        }

        /** Content view the status views stand in for. */
        public int getContentViewId() {
            return 0;
        }

        /** View the status views stand in for; comes before content and container. */
        public int getTargetViewId() {
            return 0;
        }

        public int getEmptyLayoutId() {
            return R.layout.layout_status_empty;
        }

        /** View in the status layouts that retries the load. */
        public int getRetryViewId() {
            return R.id.statusRetry;
        }

        /** List whose emptiness turns showContent into the empty view. */
        public int getRecyclerViewId() {
            return 0;
        }
    }
}
