/*
 * Home tab that locates the device, asks the view model for the nearest station and then for the
 * lines through it. onCreateView only builds the list and bindings; loading starts in lodaDate.
 * The station name arrives from the view model's subject, and the adapter is given to the view
 * model. Tapping a line opens a route details page, and one loading dialog stays up across both
 * requests.
 */
package com.drataza.rta.ui.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.R;
import com.drataza.rta.adapter.HomeListAdapter;
import com.drataza.rta.base.BaseFragment;
import com.drataza.rta.base.BaseRecyclerViewAdapter;
import com.drataza.rta.entity.BusLineQueryResultEntity;
import com.drataza.rta.entity.StationByLngAndLatEntity;
import com.drataza.rta.ui.CommWebViewActivity;
import com.drataza.rta.ui.viewmodel.MainViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.functions.Action1;

/**
 * 首页: 当前位置最近的站点和经过该站的线路
 */
public class MainFragment extends BaseFragment {
    @Bind(R.id.txt_station)
    TextView txtStation;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    MainViewModel viewModel;
    HomeListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // The view model receives this fragment; initViewModel then shows its error messages as
        // toasts.
        viewModel = new MainViewModel(this);
        initViewModel(viewModel);
        adapter = new HomeListAdapter(getActivity());
        adapter.setItmeClickListener(new BaseRecyclerViewAdapter.ItmeClickListener<BusLineQueryResultEntity.DataListBean>() {
            @Override
            public void itemOnClick(View view, int position, BusLineQueryResultEntity.DataListBean bean) {
                openRouteDetails(bean);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        viewModel.setAdapter(adapter);
        // bindData delivers on the main thread, where the TextView may be changed.
        bindData(viewModel.getEntityBehaviorSubject(), new Action1<StationByLngAndLatEntity>() {
            @Override
            public void call(StationByLngAndLatEntity entity) {
                txtStation.setText(entity.getStationName());
            }
        });
        return view;
    }

    /**
     * 取得当前位置后查询最近的站点, 再查询经过该站的线路
     */
    public void lodaDate() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        try {
            // GPS is tried before network, and the first enabled provider with a cached fix is
            // used at once. Example: GPS enabled with no cached fix and network holding one means
            // the network location is used.
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(p)) {
                    Location location = manager.getLastKnownLocation(p);
                    if (location != null) {
                        onLocation(location);
                        return;
                    }
                    // Remembers the first enabled provider, so if neither has a cached fix a
                    // single fresh update is requested from it.
                    if (provider == null) {
                        provider = p;
                    }
                }
            }
            if (provider != null) {
                // The update is delivered on the main looper, so onLocation runs where it can show
                // the dialog.
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        onLocation(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        ToastUntil.show("无法获取当前位置,请打开定位");
    }

    void onLocation(Location location) {
        // Coordinates are passed as decimal strings, e.g. longitude 116.4 becomes "116.4".
        viewModel.setLng(String.valueOf(location.getLongitude()));
        viewModel.setLat(String.valueOf(location.getLatitude()));
        // If the station query fails, the dialog closes at once. If it succeeds, the dialog stays
        // up through the line query and closes whatever that query reports.
        showLoading();
        viewModel.getStation(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    viewModel.getBusLineQueryResult(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            dismisLoading();
                        }
                    });
                } else {
                    dismisLoading();
                }
            }
        });
    }

    void openRouteDetails(BusLineQueryResultEntity.DataListBean bean) {
        try {
            // Station ID and line are URL-encoded so characters such as & or spaces cannot break
            // the query string, e.g. a&b becomes a%26b; line type is appended as is.
            CommWebViewActivity.openRouteDetails(getActivity(), "RTH/routeDetails.html?stationid=" + URLEncoder.encode(bean.getStationID(), "UTF-8")
                    + "&busline=" + URLEncoder.encode(bean.getBusLine(), "UTF-8") + "&linetype=" + bean.getLineType());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected to run.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the fragment object itself can
        // outlive its view.
        ButterKnife.unbind(this);
    }
}
