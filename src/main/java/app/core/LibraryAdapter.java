/*
 * Drives one RecyclerView list in one of five modes, fixed by the constructor that built it: tab
 * previews, media folders, music folders, IPTV channels or media items. Each overridden method
 * switches on viewType, and the untyped fields host, items and loadJob hold different objects per
 * mode, so their casts only succeed in the matching mode. onCreateViewHolder inflates the mode's
 * layout and checks each required child view, throwing if one is absent, and onBindViewHolder
 * fills that holder from the entry at the position. updateData replaces the rows through a
 * DiffUtil pass, a coroutine or the base class's submitList, and setTarget stores a click target
 * in a mode-dependent field.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.SquareImageView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LibraryAdapter extends BaseRecyclerAdapter {
    // Which list this adapter shows: 0 tabs, 1 media folders, 2 music folders, 3 IPTV channels, 4 media items
    public final int viewType;
    /**
     * In modes 1 to 3 the owning activity, which onCreateViewHolder uses as the inflater context
     * and onBindViewHolder as the Glide and resource context; in mode 0 the first constructor
     * callback; in modes 0 and 4 setTarget overwrites it with the click target.
     */
    public Object host;
    /**
     * In modes 0 to 3 the List that getItemCount and onBindViewHolder read; in mode 4 it holds the
     * LibraryMediaActivity instead, serving as inflater context and coroutine lifecycle owner,
     * while the rows come from the base class's list.
     */
    public Object items;
    /**
     * In mode 0 the second constructor callback; in modes 1 to 3 the click target stored by
     * setTarget; in mode 4 the Job launched by the last updateData, which the next call cancels.
     */
    public Object loadJob;

    /**
     * Tab-preview mode: the base class gets a fresh empty list, and items then refers to that same
     * list object, so rows added to the base list are what getItemCount counts and
     * onBindViewHolder reads.
     */
    public LibraryAdapter(Context context, TabPreviewCallback initialTabs, TabPreviewCallback activeTabId) {
        super(context, new ArrayList());
        this.viewType = 0;
        this.items = super.items;
        this.host = initialTabs;
        this.loadJob = activeTabId;
    }

    /**
     * Music-folder mode; the same list object is handed to the base class and kept in items, so
     * both views of the data start identical.
     */
    public LibraryAdapter(LibraryMusicActivity mActivity, List listFolder) {
        super(mActivity, listFolder);
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(listFolder, "listFolder");
        this.host = mActivity;
        this.items = listFolder;
    }

    /**
     * Media-item mode: items holds the activity rather than a list and host stays unset until
     * setTarget, so every row access in this mode goes through the base class's list.
     */
    public LibraryAdapter(LibraryMediaActivity mActivity, ArrayList list) {
        super(mActivity, list);
        this.viewType = 4;
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = mActivity;
    }

    /**
     * Media-folder mode; the list is shared with the base class and kept in items, as in the
     * music-folder mode.
     */
    public LibraryAdapter(LibraryMediaActivity mActivity, List listFolder) {
        super(mActivity, listFolder);
        this.viewType = 1;
        Intrinsics.checkNotNullParameter(listFolder, "listFolder");
        this.host = mActivity;
        this.items = listFolder;
    }

    /**
     * IPTV mode; the channel list is shared with the base class and kept in items, and host is
     * later cast to IptvChannelActivity for inflation and Glide.
     */
    public LibraryAdapter(IptvChannelActivity mActivity, List listIptv) {
        super(mActivity, listIptv);
        this.viewType = 3;
        Intrinsics.checkNotNullParameter(listIptv, "listIptv");
        this.host = mActivity;
        this.items = listIptv;
    }

    /**
     * Modes 0 to 3 count this.items; mode 4 counts the base list because there items is the
     * activity. In mode 1, updateData swaps items for a copied snapshot, so it holds the same
     * entries as the base list but is a different object.
     */
    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:  return ((List) this.items).size();
            case 1:  return ((List) this.items).size();
            case 2:  return ((List) this.items).size();
            case 3:  return ((List) this.items).size();
            default: return super.items.size();
        }
    }

    /**
     * Each branch casts the holder to the type that onCreateViewHolder built for the same mode, so
     * the two methods must keep their mode-to-holder pairing in step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                TabViewHolder vh = (TabViewHolder) holder;
                TabItem2 item = (TabItem2) ((List) this.items).get(position);
                View itemView = vh.itemView;
                Intrinsics.checkNotNullParameter(item, "item");
                String title = item.title;
                boolean isActive = item.active;
                Bitmap favicon = item.favicon;
                Bitmap screenshot = item.screenshot;
                AdEvent binding = vh.binding;
                LibraryAdapter adapter = vh.adapter;
                AppCompatTextView tvTitle = (AppCompatTextView) binding.titleView;
                final AppCompatImageView btnClose = (AppCompatImageView) binding.closeButton;
                AppCompatImageView previewImage = (AppCompatImageView) binding.previewView;
                AppCompatImageView faviconImage = (AppCompatImageView) binding.faviconView;
                MaterialCardView card = binding.root;
                // An empty title shows the localized new-tab label instead of a blank line.
                if (title.length() == 0) {
                    String newTab = itemView.getContext().getString(R.string.new_tab);
                    Intrinsics.checkNotNullExpressionValue(newTab, "getString(...)");
                    tvTitle.setText(newTab);
                } else {
                    tvTitle.setText(title);
                }
                // The close button disappears only for a lone new-tab entry, so the last blank tab
                // cannot be closed.
                int closeVisibility = View.VISIBLE;
                // Example: with a single tab whose title is empty or equals the new-tab label, the
                // close button is hidden; with two such tabs, both show it, because the size check
                // reads the adapter's whole list.
                if ((title.length() == 0 || title.equals(itemView.getContext().getString(R.string.new_tab))) && ((List) adapter.items).size() == 1) {
                    closeVisibility = View.GONE;
                }
                btnClose.setVisibility(closeVisibility);
                // The favicon is drawn only if it exists and has not been recycled; any exception
                // from loadBitmap is captured as a failure result, and the ic_internet_gray
                // drawable is shown instead of letting the bind throw.
                if (favicon != null && !favicon.isRecycled()) {
                    Object result;
                    try {
                        ViewUtils.loadBitmap(faviconImage, favicon);
                        result = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        result = ResultKt.createFailure(throwable);
                    }
                    if (KResult.exceptionOrNull(result) != null) {
                        faviconImage.setImageResource(R.drawable.ic_internet_gray);
                    }
                } else {
                    faviconImage.setImageResource(R.drawable.ic_internet_gray);
                }
                // The preview falls back to the same placeholder drawable when the screenshot is
                // missing or recycled, so a recycled row never keeps a previous tab's image.
                if (screenshot != null && !screenshot.isRecycled()) {
                    ViewUtils.loadBitmap(previewImage, screenshot);
                } else {
                    ViewUtils.loadDrawableRes(previewImage, R.drawable.ic_internet_gray);
                }
                // The active tab gets the indicator plus a thicker accent stroke (_2sdp in
                // color_4450FF); inactive tabs get a _1sdp stroke in color_E0E0E0, and both
                // branches set both values so recycled cards are fully reset.
                binding.activeIndicator.setVisibility(isActive ? View.VISIBLE : View.GONE);
                if (isActive) {
                    card.setStrokeColor(card.getContext().getColor(R.color.color_4450FF));
                    card.setStrokeWidth(card.getContext().getResources().getDimensionPixelSize(R.dimen._2sdp));
                } else {
                    card.setStrokeColor(card.getContext().getColor(R.color.color_E0E0E0));
                    card.setStrokeWidth(card.getContext().getResources().getDimensionPixelSize(R.dimen._1sdp));
                }
                Intrinsics.checkNotNullExpressionValue(card, "getRoot(...)");
                // Both listeners receive the adapter and the holder rather than a fixed position;
                // the last argument, 0 for the card and 1 for the close button, is what
                // TabClickListener uses to tell the two taps apart.
                ViewUtils.setOnClick(card, new TabClickListener(adapter, vh, 0));
                ViewUtils.setOnClick(btnClose, new TabClickListener(adapter, vh, 1));
                break;
            }
            case 1: {
                FolderViewHolder fVh = (FolderViewHolder) holder;
                LibraryMediaActivity activity1 = (LibraryMediaActivity) this.host;
                FolderItemBinding fBinding = fVh.binding;
                FolderItem item1 = (FolderItem) ((List) this.items).get(position);
                String name = item1.name;
                List listMedia = item1.items;
                // A folder with an empty name or no media is hidden in place rather than removed,
                // so adapter positions still line up with the list entries.
                if (name.length() == 0 || listMedia.isEmpty()) {
                    View layoutItem = fBinding.layoutItem;
                    Intrinsics.checkNotNullExpressionValue(layoutItem, "layoutItem");
                    layoutItem.setVisibility(View.GONE);
                } else {
                    // The selected folder is shown in color_4450FF with inter_medium; the else
                    // branch sets color_262626 with inter_regular, resetting a recycled row that
                    // was selected before.
                    if (item1.selected) {
                        AppCompatTextView mTxtName = fBinding.txtName;
                        AppCompatTextView mTxtNumber = fBinding.txtNumber;
                        ViewUtils.setTextColorRes(mTxtName, activity1, R.color.color_4450FF);
                        ViewUtils.setTextColorRes(mTxtNumber, activity1, R.color.color_4450FF);
                        ViewUtils.setFontRes(fBinding.txtName, activity1, R.font.inter_medium);
                        ViewUtils.setFontRes(mTxtNumber, activity1, R.font.inter_medium);
                    } else {
                        AppCompatTextView mTxtName2 = fBinding.txtName;
                        AppCompatTextView mTxtNumber2 = fBinding.txtNumber;
                        ViewUtils.setTextColorRes(mTxtName2, activity1, R.color.color_262626);
                        ViewUtils.setFontRes(fBinding.txtName, activity1, R.font.inter_regular);
                        ViewUtils.setTextColorRes(mTxtNumber2, activity1, R.color.color_262626);
                        ViewUtils.setFontRes(mTxtNumber2, activity1, R.font.inter_regular);
                    }
                    View layoutItem2 = fBinding.layoutItem;
                    Intrinsics.checkNotNullExpressionValue(layoutItem2, "layoutItem");
                    // Visibility is set back to VISIBLE because a recycled row may have been
                    // hidden by the empty-folder branch above.
                    layoutItem2.setVisibility(View.VISIBLE);
                    // The first media entry's path serves as the folder thumbnail; the list cannot
                    // be empty here because of the check above.
                    Glide.with(activity1).load(((MediaItem2) listMedia.get(0)).path).into(fBinding.imgThumb);
                    fBinding.txtName.setText(item1.name);
                    // The count label is the number of media entries in the folder, e.g. 12
                    // entries show "12".
                    fBinding.txtNumber.setText(String.valueOf(listMedia.size()));
                    View itemView2 = fVh.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                    // The handler receives this adapter and the holder with action code 10, which
                    // sets this tap apart from the other UiActionHandler uses in this class.
                    ViewUtils.setOnClick(itemView2, new UiActionHandler(10, this, fVh));
                }
                break;
            }
            case 2: {
                MusicFolderViewHolder mVh = (MusicFolderViewHolder) holder;
                LibraryMusicActivity activity2 = (LibraryMusicActivity) this.host;
                FolderItemBinding mBinding = mVh.binding;
                MusicFolderItem item2 = (MusicFolderItem) ((List) this.items).get(position);
                String mName = item2.name;
                List mListMusic = item2.items;
                // Music folders follow the same hide, highlight and reset rules as media folders,
                // but always show the fixed ic_folder_music thumbnail instead of one taken from
                // the folder's items.
                if (mName.length() == 0 || mListMusic.isEmpty()) {
                    View layoutItem3 = mBinding.layoutItem;
                    Intrinsics.checkNotNullExpressionValue(layoutItem3, "layoutItem");
                    layoutItem3.setVisibility(View.GONE);
                } else {
                    if (item2.selected) {
                        AppCompatTextView mTxtName3 = mBinding.txtName;
                        AppCompatTextView mTxtNumber3 = mBinding.txtNumber;
                        ViewUtils.setTextColorRes(mTxtName3, activity2, R.color.color_4450FF);
                        ViewUtils.setTextColorRes(mTxtNumber3, activity2, R.color.color_4450FF);
                        ViewUtils.setFontRes(mBinding.txtName, activity2, R.font.inter_medium);
                        ViewUtils.setFontRes(mTxtNumber3, activity2, R.font.inter_medium);
                    } else {
                        AppCompatTextView mTxtName4 = mBinding.txtName;
                        AppCompatTextView mTxtNumber4 = mBinding.txtNumber;
                        ViewUtils.setTextColorRes(mTxtName4, activity2, R.color.color_262626);
                        ViewUtils.setFontRes(mBinding.txtName, activity2, R.font.inter_regular);
                        ViewUtils.setTextColorRes(mTxtNumber4, activity2, R.color.color_262626);
                        ViewUtils.setFontRes(mTxtNumber4, activity2, R.font.inter_regular);
                    }
                    View layoutItem4 = mBinding.layoutItem;
                    Intrinsics.checkNotNullExpressionValue(layoutItem4, "layoutItem");
                    layoutItem4.setVisibility(View.VISIBLE);
                    Glide.with(activity2).load(R.drawable.ic_folder_music).into(mBinding.imgThumb);
                    mBinding.txtName.setText(item2.name);
                    mBinding.txtNumber.setText(String.valueOf(mListMusic.size()));
                    View mItemView = mVh.itemView;
                    Intrinsics.checkNotNullExpressionValue(mItemView, "itemView");
                    // Same handler type as the media folders, with action code 11.
                    ViewUtils.setOnClick(mItemView, new UiActionHandler(11, this, mVh));
                }
                break;
            }
            case 3: {
                // IPTV rows have no empty-entry check: name, address and logo URL are bound
                // directly, and the logo is center-cropped with a cross-fade.
                IptvChannelViewHolder bindingHolder = (IptvChannelViewHolder) holder;
                IptvChannel2 item3 = (IptvChannel2) ((List) this.items).get(position);
                IptvChannelItemBinding binding2 = bindingHolder.binding;
                binding2.txtName.setText(item3.name);
                binding2.txtAddress.setText(item3.address);
                RequestBuilder request = (RequestBuilder) Glide.with((IptvChannelActivity) this.host).load(item3.logoUrl).centerCrop();
                DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
                request.transition(requestOptions).into(binding2.imgLogo);
                View itemView4 = bindingHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
                // Action code 17 routes this tap to the channel handling inside UiActionHandler;
                // the handler gets the adapter and the holder.
                ViewUtils.setOnClick(itemView4, new UiActionHandler(17, this, bindingHolder));
                break;
            }
            default: {
                ItemViewHolder iVh = (ItemViewHolder) holder;
                MediaItemBinding iBinding = iVh.item;
                // Mode 4 reads from the base class's list because items holds the activity in this
                // mode.
                MediaItem2 item4 = (MediaItem2) super.items.get(position);
                // An empty path marks a placeholder entry: its row cancels any pending Glide load,
                // clears the image and drops the click listener, so a recycled view shows no stale
                // content and cannot be tapped.
                if (item4.path.length() > 0) {
                    // Only entries with type 0 show a duration label, formatted by the shared
                    // FileUtils; every other type hides it so a recycled row does not keep an old
                    // duration.
                    if (item4.type == 0) {
                        iBinding.txtTime.setVisibility(View.VISIBLE);
                        TextView txtTime = iBinding.txtTime;
                        FileUtils fileUtils = getFileUtils();
                        long duration = item4.duration;
                        fileUtils.getClass();
                        txtTime.setText(fileUtils.formatDuration(duration));
                    } else {
                        iBinding.txtTime.setVisibility(View.GONE);
                    }
                    ViewUtils.loadPath(iBinding.imgMedia, item4.path);
                    View itemView5 = iVh.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
                    // Unlike the other branches, this handler gets the holder before the adapter,
                    // with action code 18.
                    ViewUtils.setOnClick(itemView5, new UiActionHandler(18, iVh, this));
                } else {
                    iBinding.txtTime.setVisibility(View.GONE);
                    Glide.with(iVh.itemView).clear(iBinding.imgMedia);
                    iBinding.imgMedia.setImageDrawable(null);
                    iVh.itemView.setOnClickListener(null);
                }
                break;
            }
        }
    }

    /**
     * The viewType argument is ignored; the adapter's fixed mode picks the layout. In each case
     * missingId is set to the next ID before its lookup, so the thrown message names the first
     * child that was not found. For example, if ivTabFavicon is absent, missingId already holds
     * R.id.ivTabFavicon when the chain falls through.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.item_tab_preview, parent, false);
                int missingId = R.id.btnCloseTab;
                // The lookups run in a fixed order (close button, favicon, preview, header, title,
                // indicator), and the first null stops the chain.
                AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.btnCloseTab);
                if (btnClose != null) {
                    missingId = R.id.ivTabFavicon;
                    AppCompatImageView ivFavicon = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.ivTabFavicon);
                    if (ivFavicon != null) {
                        missingId = R.id.ivTabPreview;
                        AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.ivTabPreview);
                        if (ivPreview != null) {
                            missingId = R.id.layoutTabHeader;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView, R.id.layoutTabHeader);
                            if (linearLayoutCompat != null) {
                                missingId = R.id.tvTabTitle;
                                AppCompatTextView tvTabTitle = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tvTabTitle);
                                if (tvTabTitle != null) {
                                    missingId = R.id.viewActiveIndicator;
                                    View viewActiveIndicator = ViewBindings.findChildViewById(itemView, R.id.viewActiveIndicator);
                                    if (viewActiveIndicator != null) {
                                        // The inflated root is cast to MaterialCardView, so
                                        // item_tab_preview's root must be that type or this cast
                                        // throws.
                                        MaterialCardView mRoot = (MaterialCardView) itemView;
                                        final AdEvent adEvent = new AdEvent(mRoot, btnClose, ivFavicon, ivPreview, tvTabTitle, viewActiveIndicator, 3);
                                        return new TabViewHolder(this, adEvent);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the recorded ID
                // into a readable resource name for the message.
                String resName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resName));
            }
            case 1: {
                View view = LayoutInflater.from((LibraryMediaActivity) this.host).inflate(R.layout.item_folder, parent, false);
                int missingId = R.id.card_view;
                // The card view is checked for presence but not kept; only its absence matters
                // here.
                if (((CardView) ViewBindings.findChildViewById(view, R.id.card_view)) != null) {
                    missingId = R.id.img_thumb;
                    AppCompatImageView imgThumb = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_thumb);
                    if (imgThumb != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = R.id.txt_name;
                        AppCompatTextView mTxtName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_name);
                        if (mTxtName != null) {
                            missingId = R.id.txt_number;
                            AppCompatTextView mTxtNumber = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_number);
                            if (mTxtNumber != null) {
                                // The ConstraintLayout root fills two binding slots, and the final
                                // argument 0 separates this layout from the music-folder binding,
                                // which passes 1.
                                FolderItemBinding folder = new FolderItemBinding(root, imgThumb, root, mTxtName, mTxtNumber, 0);
                                FolderViewHolder holder = new FolderViewHolder(root);
                                holder.binding = folder;
                                return holder;
                            }
                        }
                    }
                }
                String resName2 = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resName2));
            }
            case 2: {
                // Music folders inflate their own layout, which has no card_view check, and build
                // the same binding type with flag 1.
                View view2 = LayoutInflater.from((LibraryMusicActivity) this.host).inflate(R.layout.item_folder_music, parent, false);
                int missingId = R.id.img_thumb;
                AppCompatImageView imgThumb = (AppCompatImageView) ViewBindings.findChildViewById(view2, R.id.img_thumb);
                if (imgThumb != null) {
                    ConstraintLayout root2 = (ConstraintLayout) view2;
                    missingId = R.id.txt_name;
                    AppCompatTextView mTxtName = (AppCompatTextView) ViewBindings.findChildViewById(view2, R.id.txt_name);
                    if (mTxtName != null) {
                        missingId = R.id.txt_number;
                        AppCompatTextView mTxtNumber = (AppCompatTextView) ViewBindings.findChildViewById(view2, R.id.txt_number);
                        if (mTxtNumber != null) {
                            FolderItemBinding folder2 = new FolderItemBinding(root2, imgThumb, root2, mTxtName, mTxtNumber, 1);
                            MusicFolderViewHolder holder2 = new MusicFolderViewHolder(root2);
                            holder2.binding = folder2;
                            return holder2;
                        }
                    }
                }
                String resName3 = view2.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resName3));
            }
            case 3: {
                // The channel layout's root must be a LinearLayoutCompat; the logo, address and
                // name views are required, in that order.
                View view3 = LayoutInflater.from((IptvChannelActivity) this.host).inflate(R.layout.item_iptv_channel, parent, false);
                int missingId = R.id.imgLogo;
                AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(view3, R.id.imgLogo);
                if (imgLogo != null) {
                    LinearLayoutCompat mRoot2 = (LinearLayoutCompat) view3;
                    missingId = R.id.txt_address;
                    AppCompatTextView mTxtAddress = (AppCompatTextView) ViewBindings.findChildViewById(view3, R.id.txt_address);
                    if (mTxtAddress != null) {
                        missingId = R.id.txt_name;
                        AppCompatTextView mTxtName = (AppCompatTextView) ViewBindings.findChildViewById(view3, R.id.txt_name);
                        if (mTxtName != null) {
                            IptvChannelItemBinding item = new IptvChannelItemBinding(mRoot2, imgLogo, mTxtAddress, mTxtName, 1);
                            IptvChannelViewHolder holder3 = new IptvChannelViewHolder(mRoot2);
                            holder3.binding = item;
                            return holder3;
                        }
                    }
                }
                String resName4 = view3.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resName4));
            }
            default: {
                // In mode 4 items holds the activity, so it supplies the inflater context here
                // instead of host.
                View view4 = LayoutInflater.from((LibraryMediaActivity) this.items).inflate(R.layout.item_media_library, parent, false);
                int missingId = R.id.card;
                if (((CardView) ViewBindings.findChildViewById(view4, R.id.card)) != null) {
                    missingId = R.id.img_detail_media;
                    SquareImageView imgVideo = (SquareImageView) ViewBindings.findChildViewById(view4, R.id.img_detail_media);
                    if (imgVideo != null) {
                        missingId = R.id.txt_time;
                        AppCompatTextView txtTime = (AppCompatTextView) ViewBindings.findChildViewById(view4, R.id.txt_time);
                        if (txtTime != null) {
                            RelativeLayout root3 = (RelativeLayout) view4;
                            MediaItemBinding item2 = new MediaItemBinding(root3, imgVideo, txtTime, 28);
                            ItemViewHolder holder4 = new ItemViewHolder(root3);
                            holder4.item = item2;
                            return holder4;
                        }
                    }
                }
                String resName5 = view4.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resName5));
            }
        }
    }

    /**
     * Modes 1 and 2 diff the new rows against the base list, mode 4 hands the work to a coroutine
     * when an activity is present, and modes 0 and 3 delegate to the base class's submitList.
     */
    public void updateData(List newData, RecyclerView recyclerView) {
        switch (this.viewType) {
            case 1: {
                List oldList = super.items;
                Intrinsics.checkNotNullParameter(newData, "newData");
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // newData is copied first because oldList is cleared below; if a caller passed the
                // adapter's own list, clearing it would otherwise empty the new data too.
                newData = new ArrayList(newData);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The layout manager's state is saved before and restored after dispatch, so
                    // inserts and removals reported by the diff do not move the scroll position.
                    Parcelable state = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                    // The diff must be computed before oldList is cleared, since DiffCallback2
                    // compares the old contents against the new copy.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback2(oldList, newData, 0));
                    oldList.clear();
                    oldList.addAll(newData);
                    // items gets a read-only snapshot of the new contents, which getItemCount and
                    // onBindViewHolder then read.
                    this.items = CollectionsKt.toList(oldList);
                    diffResult.dispatchUpdatesTo(this);
                    RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                    if (layoutManager2 != null) {
                        layoutManager2.onRestoreInstanceState(state);
                    }
                } catch (Exception e) {
                    oldList.clear();
                    oldList.addAll(newData);
                    this.items = CollectionsKt.toList(oldList);
                    notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                List oldList2 = super.items;
                Intrinsics.checkNotNullParameter(newData, "newData");
                // Same flow as the media-folder branch, except that recyclerView is not
                // null-checked and items refers to the base list itself rather than a snapshot.
                newData = new ArrayList(newData);
                try {
                    RecyclerView.LayoutManager layoutManager3 = recyclerView.getLayoutManager();
                    Parcelable state2 = layoutManager3 != null ? layoutManager3.onSaveInstanceState() : null;
                    DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(new DiffCallback2(oldList2, newData, 1));
                    oldList2.clear();
                    oldList2.addAll(newData);
                    this.items = oldList2;
                    diffResult2.dispatchUpdatesTo(this);
                    RecyclerView.LayoutManager layoutManager4 = recyclerView.getLayoutManager();
                    if (layoutManager4 != null) {
                        layoutManager4.onRestoreInstanceState(state2);
                    }
                } catch (Exception e2) {
                    oldList2.clear();
                    oldList2.addAll(newData);
                    this.items = oldList2;
                    notifyDataSetChanged();
                }
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // The previous refresh job is cancelled first, so an older, slower load cannot
                // overwrite the rows from this newer call.
                Job deferredResult = (Job) this.loadJob;
                if (deferredResult != null) {
                    deferredResult.cancel(null);
                }
                LibraryMediaActivity activity = (LibraryMediaActivity) this.items;
                // With no activity there is no lifecycle scope, so the rows are replaced
                // synchronously and fully redrawn; newData must be an ArrayList in this mode or
                // the cast throws.
                if (activity == null) {
                    List current = super.items;
                    current.clear();
                    current.addAll((ArrayList) newData);
                    notifyDataSetChanged();
                } else {
                    // ListRefresher runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed; the returned Job is kept for the next call
                    // to cancel.
                    this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListRefresher(recyclerView, this, (ArrayList) newData, null));
                }
                break;
            }
            default:
                // Modes 0 and 3 have no custom branch and rely on the base class's list
                // submission.
                super.submitList(newData, recyclerView);
                break;
        }
    }

    /**
     * The target is cast to the handler type of the current mode, so passing the wrong kind throws
     * ClassCastException; modes 1 to 3 store it in loadJob, and modes 0 and 4 in host.
     */
    public void setTarget(Applier target) {
        int type = this.viewType;
        if (type == 1) {
            this.loadJob = (LibraryMediaClickHandler) target;
        } else if (type == 2) {
            this.loadJob = (MusicLibraryClickHandler) target;
        } else if (type == 3) {
            this.loadJob = (ChannelAction) target;
        } else {
            this.host = (LibraryMediaClickHandler) target;
        }
    }

    /**
     * Returns the shared FileUtils instance, which onBindViewHolder uses to format media
     * durations.
     */
    public final FileUtils getFileUtils() {
        return FileUtils.INSTANCE;
    }
}
