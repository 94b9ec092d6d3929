/*
 * Shows the header of a comic album detail page, meaning the title, author, cover image and a
 * horizontal row of tags. newInstance stores the album as a serialized argument. onCreateView
 * inflates the layout, finds the four views and sets up the tag list. onViewCreated then calls
 * bindHeader, which reads the album back from the arguments and fills the views. bindHeader needs
 * the view fields from onCreateView and the arguments from newInstance, so it only works after
 * both. Each tag string becomes one text item through TagAdapter and TagViewHolder.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class ComicAlbumHeaderFragment extends ChildFragmentHostFragment {
    public ComicAlbum album;
    public YdTextView titleView;
    public YdTextView authorView;
    public YdNetworkImageView coverView;
    public RecyclerView tagList;

    public static ComicAlbumHeaderFragment newInstance(ComicAlbum album) {
        ComicAlbumHeaderFragment instance = new ComicAlbumHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comic_album", album);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Reads the album from the arguments first, so the header does not depend on the album field
     * being set beforehand. A fragment recreated by the framework gets its arguments back, which
     * keeps this working after recreation.
     */
    public final void bindHeader() {
        loadAlbum();
        // The title is read through the Card type, so the stored album must be a Card at runtime.
        titleView.setText(((Card) album).title);
        // The author line is a fixed label prefix followed by authorInfo.
        authorView.setText("作者:" + album.authorInfo);
        // The cover image is requested at full screen width by 194dp, with 5 as the corner radius
        // and no fade-in animation.
        coverView.setFallbackUrl2(album.coverH)
                .setLoadSize(ScreenUtil.getScreenWidth(), ScreenUtil.dp(194.0F))
                .setCornerRadius(5)
                .setFadeIn(false)
                .build();

        // A new adapter is created on every bind. If albumTags is null, the adapter reports zero
        // items and no tags appear.
        TagAdapter adapter = new TagAdapter(album.albumTags);
        tagList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public final void loadAlbum() {
        this.album = (ComicAlbum) getArguments().getSerializable("comic_album");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.comic_detail_album_header_extand, container, false);
        titleView = (YdTextView) root.findViewById(R.id.comic_title);
        authorView = (YdTextView) root.findViewById(R.id.comic_author);
        coverView = (YdNetworkImageView) root.findViewById(R.id.album_cover);
        tagList = (RecyclerView) root.findViewById(R.id.tag_list);
        // The tags scroll horizontally with a fixed 6dp gap between them.
        tagList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagList.addItemDecoration(new ItemSpacingDecoration(ScreenUtil.dp(6.0F)));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindHeader();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;

        public TagViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comic_detail_header_tag_layout, parent, false));
            tagView = (TextView) itemView.findViewById(R.id.comic_tag);
        }

        public void setTag(String tag) {
            tagView.setText(tag);
        }
    }

    /**
     * Binds each position to the tag string at that index. Only one view type, 0, is used.
     */
    public static class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
        public List<String> tags;

        public TagAdapter(List<String> tags) {
            this.tags = tags;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            holder.setTag(tags.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so binding never indexes into null.
            return tags == null ? 0 : tags.size();
        }

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(parent);
        }
    }
}
