/*
 * Supplies use cases, a context helper and list layouts. Each provide method builds a new instance
 * on the given background and UI schedulers, and a transformer is attached to the friend-list and
 * follow-friends use cases. The nested factories give either a three-column grid with spacing or a
 * plain vertical list with no decoration.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.Scheduler;

public class NewsModule {

    public PairCheckUseCase provideTaskRunner(Scheduler bgThread , Scheduler uiThread){
        return new PairCheckUseCase(bgThread , uiThread);
    }

    public UserFriendListUseCase provideListUseCase(Scheduler bgThread , Scheduler uiThread){
        UserFriendListUseCase useCase = new UserFriendListUseCase(bgThread ,uiThread);
        // The transformer is set before the use case is returned, so callers never get it without
        // one.
        useCase.setTransformer(new FriendListTransformer());
        return  useCase;
    }

    public FollowFriendsUseCase provideDetailUseCase(Scheduler bgThread , Scheduler uiThread){
        FollowFriendsUseCase useCase = new FollowFriendsUseCase(bgThread ,uiThread);
        useCase.setTransformer(new UserFriendTransformer());
        return  useCase;
    }

    public Action2 provideContextHelper(Context context){
        return new Action2(context , null);
    }

    public  static class GridLayoutFactory{
        public GridLayoutFactory(){}

        public RecyclerView.LayoutManager createGridLayoutManager(Context context){
            return  new GridLayoutManager(context , 3);
        }

        public RecyclerView.ItemDecoration createGridDecoration(){
            return  new GridSpacingItemDecoration(3 ,3 , 3);
        }
    }

    public  static class LinearLayoutFactory{
        public LinearLayoutFactory(){}

        public RecyclerView.LayoutManager createLinearLayoutManager(Context context){
            return  new LinearLayoutManager(context);
        }

        public @Nullable RecyclerView.ItemDecoration createNoDecoration(){
            // A null result means no decoration, and callers must handle that.
            return null;
        }
    }
}
