/*
 * Shows a list of events fetched from NetService in a vertical RecyclerView. initData binds the
 * views, wraps the list in a LoadPageController and starts the first load. A successful response
 * hands the events to EventsAdapter. A failed one toasts the message and shows an error page whose
 * click retries.
 */
package com.tortenex.gamecenter.view.events;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.EventsBean;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.events.adapter.EventsAdapter;

import java.util.List;

public class EventsActivity extends CommonToolbarActivity {
    @Bind(R.id.rv_events)
    RecyclerView rvEvents;
    private EventsAdapter adapter;
    private List<EventsBean.EventBean> events;
    private LoadPageController loadingViewHelper;
    /**
     * Set while a request is in flight, so repeated calls to loadEvents, such as fast taps on the
     * retry page, start no second request. Both callbacks clear it.
     */
    private boolean loading=false;

    public static Intent newIntent(Context context) {
        return new Intent(context, EventsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_events;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        // Views must be bound first, because rvEvents is null until then and both
        // LoadPageController and the adapter attach to it.
        ButterKnife.bind(this);
        loadingViewHelper=new LoadPageController(rvEvents);
        adapter=new EventsAdapter(this);
        rvEvents.setLayoutManager(new LinearLayoutManager(this));
        rvEvents.setAdapter(adapter);
        loadEvents();
    }

    private void loadEvents(){
        if (!loading){
            loading=true;
            loadingViewHelper.showLoading();
            NetService.getInstance(this).getEvents(new ResponseCallBack<EventsBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int i, EventsBean eventsBean) {
                    loading=false;
                    loadingViewHelper.hide();
                    events=eventsBean.getEvents();
                    adapter.setEvents(events);
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    // Cleared before the error page is shown, so its retry click can pass the
                    // guard in loadEvents.
                    loading=false;
                    ToastUtil.show(EventsActivity.this,s);
                    loadingViewHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadEvents();
                        }
                    });
                }
            });
        }
    }
}
