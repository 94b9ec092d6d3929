/*
 * A bottom-sheet dialog that hosts a XimaFragment in its refresh_view_container. Callers fill a
 * Builder, and newInstance makes its Bundle the fragment arguments. onCreateView inflates the
 * layout, stores the arguments and wires the close button to dismiss. onViewCreated then copies
 * the album id, pad flag, doc id and report element into a XimaFragment.Builder. The key strings
 * written by Builder must match the ones read in onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.report.MediaReportElement;

public class XimalayaPlaylistDialog extends BaseBottomSheetDialogFragment {
    public View closeButton;
    public Bundle arguments;

    public static XimalayaPlaylistDialog newInstance(Builder builder) {
        XimalayaPlaylistDialog fragment = new XimalayaPlaylistDialog();
        if (builder != null) {
            fragment.setArguments(builder.build());
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored here because onViewCreated, which runs after this method returns, reads from this
        // field.
        arguments = getArguments();
        View view = inflater.inflate(R.layout.layout_ximalaya_playlist_bottom, container, false);
        closeButton = view.findViewById(R.id.xima_playlist_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        XimaFragment.Builder builder = new XimaFragment.Builder();
        // A missing key gives a null string, or false for albumIsPad.
        builder.setAlbumId(arguments.getString("albumID"));
        builder.setAlbumIsPad(arguments.getBoolean("albumIsPad"));
        builder.setAlbumDocId(arguments.getString("albumDocId"));
        builder.setMediaReportElement((MediaReportElement) arguments.getSerializable("media_report_element"));

        // replace removes any fragment already in the container before adding the new one; commit
        // schedules the change instead of running it at once.
        transaction.replace(R.id.refresh_view_container, XimaFragment.newInstance(builder)).commit();
    }

    public static class Builder {
        /**
         * Each setter writes one key and returns the builder for chaining; build returns this same
         * Bundle.
         */
        public final Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public Builder setAlbumId(String value) {
            args.putString("albumID", value);
            return this;
        }

        public Builder setAlbumDocId(String value) {
            args.putString("albumDocId", value);
            return this;
        }

        public Builder setAlbumIsPad(boolean value) {
            args.putBoolean("albumIsPad", value);
            return this;
        }

        public Builder setMediaReportElement(MediaReportElement value) {
            args.putSerializable("media_report_element", value);
            return this;
        }

        public Bundle build() {
            return args;
        }
    }
}
