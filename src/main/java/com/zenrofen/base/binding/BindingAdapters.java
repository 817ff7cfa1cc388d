/*
 * Data-binding adapters that connect XML attributes to views: click and editor-action commands,
 * RecyclerView adapters built from a collection and an item template with optional header and
 * footer layouts, carousel and dot controls, image loading, EditText cursor placement, padding and
 * size, recursive enabling, and refresh/load-more wiring for SmartRefreshLayout. The RecyclerView
 * adapters set a vertical LinearLayoutManager only when none is present. The list variants all go
 * through one builder, which wraps the item adapter in a HeaderFooterAdapter only when a header or
 * footer layout id is positive. Cursor binding passes its focus handling to FocusChangeWrapper.
 * Refresh binding shares weak references to the layout and the ItemSelection with
 * RefreshLoadListener, which may defer work through LoadRunnable.
 */
package com.zenrofen.base.binding;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.Indicator;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.ui.controls.CarouselView;
import com.selrero.groupbuy.ui.controls.DotView;
import com.selrero.groupbuy.ui.controls.LableWithIconView;
import com.zenrofen.base.adapter.HeaderFooterAdapter;
import com.zenrofen.base.adapter2.ObservableListAdapter;
import com.zenrofen.base.adapter2.ObservableTreeAdapter;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.adapter3.TreeDelegate;
import com.zenrofen.base.listener.ItemSelection;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.cache.images.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * 这里绑定的事件为View属性的绑定或者View无法绑定事件
 * Adapter命名：
 * Command：绑定用户事件
 * Source：数据源
 */
public class BindingAdapters
{
    //绑定View点击事件
    @BindingAdapter({"command", "commandParameter"})
    public static void bindClickCommand(View view, Selectable command, Object commandParameter)
    {
        // Each binding pass replaces the view's click listener, and the listener uses the command
        // and parameter captured at that pass. The command must be non-null by click time, because
        // filter is called on it directly.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // execute runs only when filter accepts the same parameter, so filter acts as a
                // guard for every click.
                if (command.filter(commandParameter))
                    command.execute(commandParameter);
            }
        });
    }

    //绑定无参点击事件
    @BindingAdapter("command")
    public static void bindCommand(View view, Selectable command) {
        // Forwards a null parameter, so both filter and execute receive null.
        bindClickCommand(view, command, null);
    }

    //===============================绑定RECYCLE事件================================

    //绑定RecycleView Adapter
    @BindingAdapter(value = {
            "itemSource", "itemTemplate", "itemClickCommand", "itemLongClickCommand", "header", "headerBR", "headerViewModel",
            "footer", "footerBR", "footerViewModel"}, requireAll = false)
    public static <T> void bindRecyclerAdapter(RecyclerView view, final Collection<T> source,
                                               final ItemBinder<T> template,
                                               Selectable clickCmd,
                                               Selectable longClickCmd,
                                               int header, int headerBR, Object headerViewModel,
                                               int footer, int footerBR, Object footerViewModel)
    {
        // A RecyclerView with no layout manager lays out no children, so a default is added only
        // when neither the layout nor earlier code has supplied one.
        if(view.getLayoutManager() == null)
        {
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext(),
                    LinearLayoutManager.VERTICAL,
                    false);
            view.setLayoutManager(manager);
        }

        // A new adapter is built on every binding pass, so a change to itemSource or to any other
        // attribute swaps the whole adapter at the end instead of updating the existing one.
        ObservableListAdapter<T> adapter = new ObservableListAdapter<>(template, source);
        // With requireAll = false, unset attributes arrive as null, so listeners are attached only
        // for commands that are actually bound.
        if(clickCmd != null)
            adapter.setClickListener(clickCmd);
        if(longClickCmd != null)
            adapter.setLongClickListener(longClickCmd);

        RecyclerView.Adapter outAdapter = null;
        // Unset int attributes arrive as 0, so a header or footer is added only for a positive
        // layout id. With neither, the plain list adapter is used directly.
        if (header > 0 || footer > 0)
        {
            HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(adapter);
            if (header > 0)
            {
                View headerView;
                if (headerViewModel != null)
                {
                    // The layout is inflated with no parent and not attached, so it receives no
                    // layout params from a container. The check further down fills them in.
                    ViewDataBinding viewBinder = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), header, null, false);
                    //未指定变量id时使用默认的ViewModel变量id
                    viewBinder.setVariable((headerBR == 0) ? 155 : headerBR, headerViewModel);
                    headerView = viewBinder.getRoot();
                }
                else
                {
                    // Without a view model, the layout is inflated with no binding object, so no
                    // variable is set on it.
                    headerView = View.inflate(view.getContext(), header, null);
                }
                // Inflating with a null parent leaves the params null. These params make the
                // header span the RecyclerView's width and wrap its content height.
                if (headerView.getLayoutParams() == null)
                    headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                wrapperAdapter.addHeader(headerView);
            }
            if (footer > 0)
            {
                View footerView;
                if (footerViewModel != null)
                {
                    // The footer follows the same path as the header, including the same fallback
                    // variable id when footerBR is 0.
                    ViewDataBinding viewBinder = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), footer, null, false);
                    viewBinder.setVariable((footerBR == 0) ? 155 : footerBR, footerViewModel);
                    footerView = viewBinder.getRoot();
                }
                else
                {
                    footerView = View.inflate(view.getContext(), footer, null);
                }
                if (footerView.getLayoutParams() == null)
                    footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                wrapperAdapter.addFooter(footerView);
            }

            outAdapter = wrapperAdapter;
        }

        // outAdapter is still null only when neither a header nor a footer was added.
        if(outAdapter == null)
            outAdapter = adapter;

        view.setAdapter(outAdapter);
    }

    //绑定RecycleView Adapter(单ItemTemplate的Item)
    @BindingAdapter(value = {
            "itemSource", "itemTemplate", "itemClickCommand", "header", "headerBR", "headerViewModel",
            "footer", "footerBR", "footerViewModel", "variableViewModel"
    }, requireAll = false)
    public static <T> void bindRecyclerTemplate(RecyclerView view, final Collection<T> source,
                                                   final int template,  Selectable clickCmd,
                                                   int header, int headerBR, Object headerViewModel,
                                                   int footer, int footerBR, Object footerViewModel,
                                                   final Object variableViewModel)
    {
        //71为Item的变量id，155为附加ViewModel的变量id
        ItemBinder<T> binder = new NonNullItemBinder<T>(BR.itemViewModel, template)
        {
            // NonNullItemBinder receives BR.itemViewModel and the layout id. This override only
            // adds variableViewModel under BR.viewModel for each bound row, and does so only when
            // it is non-null.
            @Override
            public void bind(ViewDataBinding binding, T item)
            {
                if (variableViewModel != null)
                    binding.setVariable(BR.viewModel, variableViewModel);
            }
        };

        // Passes null for the long click, because this attribute set has no itemLongClickCommand.
        bindRecyclerAdapter(view, source, binder, clickCmd, null, header, headerBR, headerViewModel, footer, footerBR, footerViewModel);
    }

    /**
     * Tree variant: it uses the same layout-manager fallback as the list variant, but has no
     * header or footer support. requireAll is left at its default of true, so the three shorter
     * adapters below cover the other combinations of command attributes.
     */
    @BindingAdapter({"itemSource", "itemTemplate", "itemClickCommand", "itemLongClickCommand"})
    public static <T, TC> void bindRecyclerItemCommands(RecyclerView view, final Collection<T> source,
                                                               final TreeDelegate<T, TC> template,
                                                               Selectable itemClickCommand,
                                                               Selectable itemLongClickCommand)
    {
        if(view.getLayoutManager() == null)
        {
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext(),
                    LinearLayoutManager.VERTICAL,
                    false);
            view.setLayoutManager(manager);
        }

        ObservableTreeAdapter<T, TC> adapter = new ObservableTreeAdapter<>(template, source);
        if(itemClickCommand != null)
            adapter.setClickListener(itemClickCommand);
        if(itemLongClickCommand != null)
            adapter.setLongClickListener(itemLongClickCommand);

        view.setAdapter(adapter);
    }

    @BindingAdapter({"itemSource", "itemTemplate"})
    public static <T, TC> void bindRecyclerItems(RecyclerView view, final Collection<T> source,
                                                                  final TreeDelegate<T, TC> template) {
        // The null commands are skipped in bindRecyclerItemCommands, so no listener is attached
        // for them.
        bindRecyclerItemCommands(view, source, template, null, null);
    }

    @BindingAdapter({"itemSource", "itemTemplate", "itemClickCommand"})
    public static <T, TC> void bindRecyclerItemClick(RecyclerView view, final Collection<T> source,
                                                                      final TreeDelegate<T, TC> template,
                                                                      Selectable itemClickCommand) {
        bindRecyclerItemCommands(view, source, template, itemClickCommand, null);
    }

    @BindingAdapter({"itemSource", "itemTemplate", "itemLongClickCommand"})
    public static <T, TC> void bindRecyclerItemLongClick(RecyclerView view, final Collection<T> source,
                                                                           final TreeDelegate<T, TC> template,
                                                                           Selectable itemLongClickCommand){
        bindRecyclerItemCommands(view, source, template, null, itemLongClickCommand);
    }

    //===============================绑定CAROUSELVIEW事件================================

    @BindingAdapter({"itemSource", "itemTemplate"})
    public static <T> void bindCarouselItems(CarouselView view, Collection<T> source, int itemTempate)
    {
        // The source is handed to addAll on every binding pass, and the item layout id is set
        // afterwards.
        view.addAll(source);
        view.setResourceId(itemTempate);
    }

    @BindingAdapter("indicator")
    public static void bindCarouselIndicator(CarouselView view, Indicator indicatorView) {
        view.setIndicator(indicatorView);
    }

    //===============================绑定DOTVIEW事件================================
    @BindingAdapter("dotNum")
    public static void bindDotNum(DotView view, int num) {
        view.setDotNum(num);
    }

    //===============================绑定自定义控件事件================================
    @BindingAdapter("android:text")
    public static void bindLabelText(LableWithIconView view, CharSequence text) {
        // Routes android:text on this custom view to its own setText.
        view.setText(text);
    }

    @BindingAdapter("android:src")
    public static void bindLabelIcon(LableWithIconView view, Drawable iconDrawable) {
        view.setIconDrawable(iconDrawable);
    }

    //===============================ImageView相关================================

    @BindingAdapter(value = {"imageSource", "imageDefault"}, requireAll = false)
    public static void bindImageSource(ImageView view, final String imageSource, int defaultImg)
    {
        // A null or empty source loads nothing and shows a placeholder: defaultImg when it is
        // positive, otherwise the loading-default mipmap.
        if (TextUtils.isEmpty(imageSource))
        {
            if (defaultImg <= 0)
                view.setImageResource(R.mipmap.img_loading_default);
            else
                view.setImageResource(defaultImg);
            return;
        }
        // Strings starting with "@" or "R." are treated as resource names and resolved by
        // AppEnv.getResourceId. A non-positive id loads nothing and leaves the view's current
        // image in place.
        if (imageSource.startsWith("@") || imageSource.startsWith("R."))
        {
            int resId = AppEnv.getResourceId(imageSource);
            if (resId > 0)
            {
                StringBuilder uriPath = new StringBuilder();
                uriPath.append("android.resource://").append(view.getContext().getPackageName());
                uriPath.append("/").append(resId);
                Uri uri = Uri.parse(uriPath.toString());

                // Resource loads skip both Glide's disk cache and its memory cache.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                RequestBuilder<Drawable> drawable = Glide.with(view.getContext()).applyDefaultRequestOptions(requestOptions).load(uri);

                // Only CENTER_CROP and FIT_CENTER are turned into Glide transforms. Every other
                // scale type loads with no transform.
                if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP)
                    drawable.apply(new RequestOptions().centerCrop());
                else if (view.getScaleType() == ImageView.ScaleType.FIT_CENTER)
                    drawable.apply(new RequestOptions().fitCenter());
                drawable.into(view);
            }
        }
        else
        {
            if (imageSource.startsWith("/data/"))
            {
                RequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop();
                Glide.with(view.getContext())
                        .applyDefaultRequestOptions(mRequestOptions)
                        .load("file://" + imageSource)
                        .into(view);
            }
            else
            {
                // Everything else goes to ImageLoader. A positive defaultImg is passed for both of
                // its image arguments.
                if (defaultImg > 0)
                    ImageLoader.loadWithDefault(view, imageSource, defaultImg, defaultImg);//普通网络图片
                else
                    ImageLoader.load(view, imageSource);
            }
        }
    }

    //===============================EditText相关================================
    @BindingAdapter("focusedCursorIndex")
    public static void bindFocusedCursorIndex(EditText editText, int index)
    {
        // The existing focus listener is wrapped rather than replaced, so it still runs. Repeated
        // bindings therefore nest one wrapper inside another.
        editText.setOnFocusChangeListener(FocusChangeWrapper.wrap(editText.getOnFocusChangeListener(), editText, index));
        // index is clamped to the text length. For example, index 10 on "abc" becomes 3. On empty
        // text no selection is set.
        if (editText.getText().length() >= 1)
        {
            if (index > editText.getText().length())
                index = editText.getText().length();
            editText.setSelection(index);
            Selection.setSelection(editText.getText(), index);
        }
    }

    @BindingAdapter("textChangedCursorIndex")
    public static void bindTextChangedCursorIndex(EditText editText, int index) {
        // There is no clamping here, so index must lie within the current text.
        // Selection.setSelection throws IndexOutOfBoundsException otherwise.
        Selection.setSelection(editText.getText(), index);
    }

    @BindingAdapter("keyDownCommand")
    public static void bindKeyDownCommand(EditText editText, final Selectable keyDownCmd)
    {
        // Replaces any editor-action listener set before.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Accepts actions that have no key event, or key events whose code is 1, and only
                // when actionId equals the view's configured imeOptions value.
                boolean shouldExecute = ((event == null || event.getKeyCode() == 1) && actionId == editText.getImeOptions());

                if (shouldExecute)
                {
                    // The soft keyboard is hidden only when filter accepts, and this happens
                    // before execute runs.
                    if (keyDownCmd.filter(null))
                    {
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        keyDownCmd.execute(null);
                    }
                }

                // Returning true consumes the action, so the IME's default handling is skipped.
                // Returning false lets it proceed.
                return shouldExecute;
            }
        });
    }

    /**
     * View一些通用属性绑定
     */
    @BindingAdapter("padding")
    public static void bindPadding(View view, String value)
    {
        // value must be a decimal integer string, or parseInt throws NumberFormatException. The
        // number is applied as raw pixels to all four sides.
        int padding = Integer.parseInt(value);
        view.setPadding(padding, padding, padding, padding);
    }

    //表示不修改该方向的尺寸
    private static final int INVALID_DIMEN = -9;

    /**
     * The single-attribute forms pass INVALID_DIMEN for the other side, so only one dimension
     * changes.
     */
    @BindingAdapter("width")
    public static void bindWidth(View view, int width) {
        bindWidthAndHeight(view, width, INVALID_DIMEN);
    }

    @BindingAdapter("height")
    public static void bindHeight(View view, int height) {
        bindWidthAndHeight(view, INVALID_DIMEN, height);
    }

    @BindingAdapter({"width", "height"})
    public static void bindWidthAndHeight(View view, int width, int height)
    {
        // When the view has no layout params, nothing changes. The values are pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants, and INVALID_DIMEN is reserved to mean "keep the
        // current size".
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp != null)
        {
            if (width != INVALID_DIMEN)
                lp.width = width;
            if (height != INVALID_DIMEN)
                lp.height = height;
            // Setting the mutated params back makes the view request a new layout. Changing the
            // fields alone would not do this.
            view.setLayoutParams(lp);
        }
    }

    /**
     * 启用/禁用控件：遍历所有子控件
     */
    @BindingAdapter("enable")
    public static void bindEnabled(View view, boolean enable)
    {
        // The recursion reaches every descendant, so disabling a container disables every view
        // nested inside it.
        view.setEnabled(enable);
        if (view instanceof ViewGroup)
        {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++)
            {
                View childView = viewGroup.getChildAt(i);
                bindEnabled(childView, enable);
            }
        }
    }

    //===============================SmartRefreshLayout================================

    @BindingAdapter("refreshing")
    public static void bindRefreshing(SmartRefreshLayout refreshLayout, boolean refreshing)
    {
        if(refreshing)
            refreshLayout.q();
        else
            refreshLayout.m();
    }

    @BindingAdapter("loadDataCommand")
    public static void bindLoadDataCommand(SmartRefreshLayout refreshLayout, final ItemSelection itemSelection)
    {
        // Weak references keep neither the layout nor the ItemSelection reachable through these
        // callbacks. Each callback re-reads them and skips whichever one has been cleared.
        final WeakReference<SmartRefreshLayout> layoutRef = new WeakReference<>(refreshLayout);
        final WeakReference<ItemSelection> selectionRef = new WeakReference<>(itemSelection);
        // This one listener is shared with RefreshLoadListener and LoadRunnable, which pass it to
        // ItemSelection.execute on each refresh or load.
        final ItemSelection.SelectionListener listener = new ItemSelection.SelectionListener()
        {
            @Override
            public void onSelected()
            {
                // onSelected disables the selection, then makes the same layout call that
                // refreshing = false makes.
                ItemSelection thizSelection = selectionRef.get();
                SmartRefreshLayout thizlayout = layoutRef.get();
                if (thizSelection != null)
                    thizSelection.setEnabled(false);

                if (thizlayout != null)
                    thizlayout.m();
            }

            @Override
            public void onCleared()
            {
                ItemSelection thizItemSelection = selectionRef.get();
                SmartRefreshLayout thizLayout = layoutRef.get();
                // onCleared resets the selected flag rather than the enabled state, then calls n
                // on the layout.
                if (thizItemSelection != null)
                    thizItemSelection.setSelectedFlag(false);

                if (thizLayout != null)
                    thizLayout.n();
            }

            @Override
            public void onCheckChanged(boolean canLoadmore)
            {
                SmartRefreshLayout thizLayout = layoutRef.get();
                // Inverts the flag: canLoadmore true sets hasMore to false, and false sets it to
                // true.
                if (thizLayout != null)
                    thizLayout.setHasMore(!canLoadmore);
            }
        };

        // Replaces any refresh/load-more listener already set on the layout.
        refreshLayout.setOnRefreshLoadmoreListener(new RefreshLoadListener(selectionRef, layoutRef, listener));
    }

    @BindingAdapter("backgroundRes")
    public static void bindBackgroundRes(View view, int backgroundRes)
    {
        // A value of 0 removes the background.
        view.setBackgroundResource(backgroundRes);
    }
}
