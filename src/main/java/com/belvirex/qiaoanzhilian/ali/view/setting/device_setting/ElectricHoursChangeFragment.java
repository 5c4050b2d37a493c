/*
 * Shows two line charts for one device, one of battery level on a fixed 0 to 100 scale and one of
 * wake-up values, each filled from its own cloud query. The device id arrives through the fragment
 * arguments. onViewCreated runs a fixed order: read the id, build 25 placeholder hour labels,
 * style both charts and install their markers and axis formatters, then send both requests. Each
 * response lands on the main thread and either plots its list or, on a non-"0" error code, a
 * missing list or a failure, plots a flat transparent placeholder and shows a no-data text. Both
 * subscriptions share one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.databinding.FragmentHoursElectricChangeBinding;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the view binding, the device id and the latest list from each query; each list is replaced
 * whole on a successful response and read only by the chart update methods.
 */
public class ElectricHoursChangeFragment extends Fragment {

    /**
     * Set in onCreateView and read by every chart method, so none of them may run before the view
     * exists or after it is destroyed.
     */
    private FragmentHoursElectricChangeBinding binding;
    /**
     * Collects both request subscriptions in onSubscribe; clear() disposes them but leaves the
     * container usable if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts empty and is replaced by the server list on a successful battery response; each
     * element supplies a time label and a numeric data string.
     */
    private List<QueryBatteryResponse.Response.Data> batteryList = new ArrayList<>();
    private List<QueryWakeUpResponse.Response.Data> wakeUpList = new ArrayList<>();
    /**
     * Filled by initData with 25 hourly labels and read only by the two placeholder plots.
     */
    private List<String> emptyTimeList;
    /**
     * Keeps its empty default when the fragment has no arguments, and becomes null if the
     * arguments lack the "deviceId" key, since Bundle.getString returns null for a missing key.
     */
    private String deviceId = "";

    public ElectricHoursChangeFragment() {
    }

    /**
     * A new instance for each call, so each power screen gets a fragment whose arguments carry
     * its own deviceId.
     */
    private static ElectricHoursChangeFragment fragment;

    /**
     * Stores deviceId under the same key parseIntent reads, so the two key strings must stay
     * equal; the static field keeps only the most recently created instance.
     */
    public static ElectricHoursChangeFragment getInstance(String deviceId) {
        fragment = new ElectricHoursChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the root gets its layout params only when the fragment
        // attaches it to the container.
        binding = FragmentHoursElectricChangeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests before the view goes away, since their callbacks write into
        // binding and the charts.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: deviceId must be read before the requests, emptyTimeList must exist
        // before a failure falls back to a placeholder, and both charts need their markers and
        // formatters installed before any update method casts and fills them.
        parseIntent();
        initData();
        initBatteryLevelChart();
        initWakeUpLineChart();
        initRefreshLayout();
    }

    private void parseIntent() {
        // Without arguments, deviceId keeps its empty default and the requests still go out with
        // it.
        if (getArguments() == null) return;
        deviceId = getArguments().getString("deviceId");
    }

    private void initData() {
        // Holds 25 labels from 00:00 through 24:00, so a placeholder spans x positions 0 to 24
        // with both ends of the day labelled.
        emptyTimeList = new ArrayList<>();
        emptyTimeList.add("00:00");
        emptyTimeList.add("01:00");
        emptyTimeList.add("02:00");
        emptyTimeList.add("03:00");
        emptyTimeList.add("04:00");
        emptyTimeList.add("05:00");
        emptyTimeList.add("06:00");
        emptyTimeList.add("07:00");
        emptyTimeList.add("08:00");
        emptyTimeList.add("09:00");
        emptyTimeList.add("10:00");
        emptyTimeList.add("11:00");
        emptyTimeList.add("12:00");
        emptyTimeList.add("13:00");
        emptyTimeList.add("14:00");
        emptyTimeList.add("15:00");
        emptyTimeList.add("16:00");
        emptyTimeList.add("17:00");
        emptyTimeList.add("18:00");
        emptyTimeList.add("19:00");
        emptyTimeList.add("20:00");
        emptyTimeList.add("21:00");
        emptyTimeList.add("22:00");
        emptyTimeList.add("23:00");
        emptyTimeList.add("24:00");
    }

    private void initRefreshLayout() {
        // Sends the two requests once; no other method here calls requestData.
        requestData();
    }


    /**
     * Sends the battery and wake-up queries as two independent requests with the same parameter
     * shape; neither waits for the other, so the charts may fill in either order.
     */
    private void requestData() {
        Map<String, Object> batteryParams = new HashMap<>();
        // Each body is a Gson-serialized JSON object holding a header, the device id, and start
        // and end times formatted as yyyy-MM-dd HH:mm:ss by DateUtil.
        batteryParams.put("header", HeaderHelper.getV3Header2());
        batteryParams.put("deviceId", deviceId);
        batteryParams.put("startTime", DateUtil.getProDayTime("yyyy-MM-dd HH:mm:ss"));
        batteryParams.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // Network work runs on the io scheduler and results are observed on the main thread,
        // because every callback touches chart views.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class).queryBatteryData(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(batteryParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryBatteryResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription so onDestroyView can cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(QueryBatteryResponse queryBatteryResponse) {
                        // Plots only when the error code is "0" and the list is non-null; anything
                        // else, including a null response, goes to the placeholder. An empty list
                        // passes this check and plots no points.
                        if (queryBatteryResponse != null
                                && queryBatteryResponse.getError_code().equals("0")
                                && queryBatteryResponse.getData() != null
                                && queryBatteryResponse.getData().getList() != null
                        ) {
                            // Replaces the field whole, because updateBatteryChartData reads the
                            // field rather than taking a parameter.
                            batteryList = queryBatteryResponse.getData().getList();
                            updateBatteryChartData();
                        } else {
                            updateNoBatteryData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows the same placeholder as a bad error
                        // code.
                        updateNoBatteryData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        Map<String, Object> wakeUpParams = new HashMap<>();
        wakeUpParams.put("header", HeaderHelper.getV3Header2());
        wakeUpParams.put("deviceId", deviceId);
        wakeUpParams.put("startTime", DateUtil.getProDayTime("yyyy-MM-dd HH:mm:ss"));
        wakeUpParams.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // Follows the battery flow, but writes wakeUpList and fills the wake-up chart or its
        // placeholder.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class).queryWakeUpData(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(wakeUpParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryWakeUpResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(QueryWakeUpResponse queryWakeUpResponse) {
                        if (queryWakeUpResponse != null
                                && queryWakeUpResponse.getError_code().equals("0")
                                && queryWakeUpResponse.getData() != null
                                && queryWakeUpResponse.getData().getList() != null) {
                            // Stored before the update call, which reads wakeUpList directly.
                            wakeUpList = queryWakeUpResponse.getData().getList();
                            updateWakeUpChart();
                        } else {
                            updateNoWakeUpData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateNoWakeUpData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*----------------------------------------电量图表------------------------------------------*/


    private void initBatteryLevelChart() {
        // The color string is ARGB, so this background is white at very low alpha over whatever
        // lies beneath.
        binding.dayLevelLineChart.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
        binding.dayLevelLineChart.getDescription().setEnabled(false);
        // Touch stays on so the marker and highlight line can appear and the chart can be dragged,
        // while double-tap zoom, scaling and pinch zoom are turned off below.
        binding.dayLevelLineChart.setTouchEnabled(true);

        binding.dayLevelLineChart.setDoubleTapToZoomEnabled(false);
        binding.dayLevelLineChart.setDragEnabled(true);
        binding.dayLevelLineChart.setScaleEnabled(false);

        binding.dayLevelLineChart.setPinchZoom(false);

        binding.dayLevelLineChart.setDrawGridBackground(false);
        // Animates the line rising along Y over 1400 ms when the chart is drawn.
        binding.dayLevelLineChart.animateY(1400);
        // The chart shows this text only while it holds no data, that is, before either update
        // method has run.
        binding.dayLevelLineChart.setNoDataText(getString(R.string.no_battery_data_available));

        // Bound to this chart and later handed the plotted entries by updateBatteryChartData,
        // which casts getMarker() back to this type.
        HoursBatterLevelMarker levelMarker = new HoursBatterLevelMarker(requireContext());
        levelMarker.setChartView(binding.dayLevelLineChart);
        binding.dayLevelLineChart.setMarker(levelMarker);

        // Each chart gets its own formatter instance; the update methods cast the axis formatter
        // back to this type and give it their time labels.
        HoursXLineFormat xLineFormat = new HoursXLineFormat();

        XAxis xAxis = binding.dayLevelLineChart.getXAxis();
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(xLineFormat);
        // Pads each end by 0.99 of an x unit, so the first and last points, at x 0 and at the last
        // index, sit inside the plot instead of on its edges.
        xAxis.setSpaceMin(0.99F);
        xAxis.setSpaceMax(0.99F);

        HoursYLineFormat yLineFormat = new HoursYLineFormat();
        YAxis leftAxis = binding.dayLevelLineChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(3f);
        // Fixes the battery scale at 0 to 100 with labels every 20, whatever values arrive.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100);
        leftAxis.setGranularity(20);
        leftAxis.setValueFormatter(yLineFormat);
        leftAxis.setTextColor(Color.parseColor("#999999"));

        binding.dayLevelLineChart.getAxisLeft().setEnabled(true);
        binding.dayLevelLineChart.getAxisRight().setEnabled(false);

        binding.dayLevelLineChart.getLegend().setEnabled(false);

        // These six strings match the 20-step labels from 0 to 100 and go to the Y formatter once
        // here, because the battery scale never changes.
        List<String> valueList = new ArrayList<>();
        valueList.add("0");
        valueList.add("20");
        valueList.add("40");
        valueList.add("60");
        valueList.add("80");
        valueList.add("100");
        ((HoursYLineFormat) binding.dayLevelLineChart.getAxisLeft().getValueFormatter()).setXValues(valueList);
    }

    /**
     * Builds entries whose x is the list index and whose y is the parsed data string, attaching
     * each server item as the entry's data for the marker. Because x is an index, the i-th time
     * labels the i-th point: three items sit at x 0, 1 and 2 under their three times.
     * Float.parseFloat throws on a non-numeric data string.
     */
    private void updateBatteryChartData() {
        ArrayList<Entry> values = new ArrayList<Entry>();
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < batteryList.size(); i++) {
            values.add(new Entry(i, Float.parseFloat(batteryList.get(i).getData()), batteryList.get(i)));
            timeList.add(batteryList.get(i).getTime());
        }

        ((HoursBatterLevelMarker) binding.dayLevelLineChart.getMarker()).setEntries(values);
        ((HoursXLineFormat) binding.dayLevelLineChart.getXAxis().getValueFormatter()).setXValues(timeList);

        // create a dataset and give it a type
        LineDataSet set1;

        // Reuses the chart's existing dataset if it has one, so the styling below is applied only
        // when the chart first gets data; a later call keeps that first style and swaps only the
        // values.
        if (binding.dayLevelLineChart.getData() != null &&
                binding.dayLevelLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) binding.dayLevelLineChart.getData().getDataSetByIndex(0);
        } else {
            // LINEAR mode draws straight segments, so the cubic intensity matters only if the mode
            // is changed to a cubic one.
            set1 = new LineDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            set1.setColor(Color.parseColor("#81CCFF"));
            set1.setDrawFilled(false);
            set1.setDrawCircles(false);
            set1.setLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.setCircleRadius(4f);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighlightLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            // Dashes of 10 with gaps of 5; with the horizontal indicator off, a touched point
            // shows only a vertical guide line.
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setHighLightColor(Color.parseColor("#0099FF"));
            // Used only when fill drawing is on; it anchors the fill at the left axis minimum,
            // which is 0 here.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.dayLevelLineChart.getAxisLeft().getAxisMinimum();
                }
            });
        }
        // Applies the new values, which matters when the dataset is reused and still holds the
        // previous ones.
        set1.setValues(values);
        // create a data object with the data sets
        LineData lineData = new LineData(set1);
        // Text size is set, but value labels are turned off, so numbers appear only through the
        // marker.
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        // set data
        binding.dayLevelLineChart.setData(lineData);
        // Forces a redraw with the new data.
        binding.dayLevelLineChart.invalidate();
    }


    /**
     * Shows the no-data text and plots 25 zero points at x 0 to 24 under the hour labels, so the
     * axes and grid still render. Touch is turned off so no highlight or marker appears over the
     * placeholder, and the marker's entries are left as they were.
     */
    private void updateNoBatteryData() {
        binding.tvNoBatteryData.setVisibility(View.VISIBLE);
        binding.dayLevelLineChart.setTouchEnabled(false);
        binding.dayLevelLineChart.setDragEnabled(true);

        ArrayList<Entry> values = new ArrayList<Entry>();
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < emptyTimeList.size(); i++) {
            // Entries carry null data, unlike real entries, which carry the server item.
            values.add(new Entry(i, 0, null));
            timeList.add(emptyTimeList.get(i));
        }

        ((HoursXLineFormat) binding.dayLevelLineChart.getXAxis().getValueFormatter()).setXValues(timeList);

        // create a dataset and give it a type
        LineDataSet set1;

        if (binding.dayLevelLineChart.getData() != null &&
                binding.dayLevelLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) binding.dayLevelLineChart.getData().getDataSetByIndex(0);
        } else {
            set1 = new LineDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            // A transparent line keeps the zero points invisible while the axis still spans them;
            // this applies only when the dataset is created here.
            set1.setColor(Color.TRANSPARENT);
            set1.setDrawFilled(false);
            set1.setDrawCircles(false);
            set1.setLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.setCircleRadius(4f);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighlightLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setHighLightColor(Color.parseColor("#0099FF"));
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.dayLevelLineChart.getAxisLeft().getAxisMinimum();
                }
            });
        }
        set1.setValues(values);
        // create a data object with the data sets
        LineData lineData = new LineData(set1);
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        // set data
        binding.dayLevelLineChart.setData(lineData);
        binding.dayLevelLineChart.invalidate();
    }

    /*--------------------------------唤醒图表-----------------------------------------*/
    private void initWakeUpLineChart() {
        // Styled like the battery chart, except that the Y axis gets no fixed maximum or label
        // list here; updateWakeUpChart and updateNoWakeUpData set both from the data.
        binding.wakeUpTimeLineChart.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
        binding.wakeUpTimeLineChart.getDescription().setEnabled(false);
        binding.wakeUpTimeLineChart.setTouchEnabled(true);

        binding.wakeUpTimeLineChart.setDoubleTapToZoomEnabled(false);
        binding.wakeUpTimeLineChart.setDragEnabled(true);
        binding.wakeUpTimeLineChart.setScaleEnabled(false);

        binding.wakeUpTimeLineChart.setPinchZoom(false);

        binding.wakeUpTimeLineChart.setDrawGridBackground(false);
        binding.wakeUpTimeLineChart.animateY(1400);
        binding.wakeUpTimeLineChart.setNoDataText(getString(R.string.no_wakeup_data_available));

        HoursWakeUpMarker wakeUpMarker = new HoursWakeUpMarker(requireContext());
        wakeUpMarker.setChartView(binding.wakeUpTimeLineChart);
        binding.wakeUpTimeLineChart.setMarker(wakeUpMarker);
        HoursXLineFormat xLineFormat = new HoursXLineFormat();
        XAxis xAxis = binding.wakeUpTimeLineChart.getXAxis();
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceMin(0.99F);
        xAxis.setSpaceMax(0.99F);
        xAxis.setValueFormatter(xLineFormat);

        HoursYLineFormat yLineFormat = new HoursYLineFormat();
        YAxis leftAxis = binding.wakeUpTimeLineChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0);
        leftAxis.setSpaceTop(3f);
        leftAxis.setValueFormatter(yLineFormat);
        leftAxis.setTextColor(Color.parseColor("#999999"));
        // Asks for five Y labels between 0 and the maximum set later by an update method.
        leftAxis.setLabelCount(5);

        binding.wakeUpTimeLineChart.getAxisLeft().setEnabled(true);
        binding.wakeUpTimeLineChart.getAxisRight().setEnabled(false);

        binding.wakeUpTimeLineChart.getLegend().setEnabled(false);
    }

    /**
     * Builds entries as the battery chart does, also collecting each data string for the Y
     * formatter and tracking the largest value in max. Integer.parseInt needs every data string to
     * be a whole number, although Float.parseFloat on the same string would accept decimals.
     */
    private void updateWakeUpChart() {
        List<String> valueList = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<Entry>();
        List<String> timeList = new ArrayList<>();
        // Starts at 0, so an empty or all-zero list leaves max at 0 and the axis at its floor of
        // 5.
        int max = 0;
        for (int i = 0; i < wakeUpList.size(); i++) {
            values.add(new Entry(i, Float.parseFloat(wakeUpList.get(i).getData()), wakeUpList.get(i)));
            timeList.add(wakeUpList.get(i).getTime());
            valueList.add(wakeUpList.get(i).getData());
            max = Math.max(max, Integer.parseInt(wakeUpList.get(i).getData()));
        }

        ((HoursXLineFormat) binding.wakeUpTimeLineChart.getXAxis().getValueFormatter()).setXValues(timeList);
        ((HoursWakeUpMarker) binding.wakeUpTimeLineChart.getMarker()).setEntries(values);
        // round the axis maximum up to the next multiple of 5
        int axisMax = 5;
        // Values up to 5 keep the floor of 5. Above it, move counts up until it ends in 0 or 5:
        // max 7 steps through 8 and 9 to 10; max 12 gives 15; max 20 is already a multiple and
        // stays 20. The loop never runs more than four steps.
        if (max > 5) {
            int move = max;
            while (true) {
                if (move % 10 == 0 || move % 10 == 5) {
                    break;
                }
                move++;
            }
            axisMax = move;
        }
        // Setting a fixed maximum keeps the axis at this rounded value instead of one derived from
        // the points.
        binding.wakeUpTimeLineChart.getAxisLeft().setAxisMaximum(axisMax);

        ((HoursYLineFormat) binding.wakeUpTimeLineChart.getAxisLeft().getValueFormatter()).setXValues(valueList);


        // create a dataset and give it a type
        LineDataSet set1;

        // Same reuse rule as the battery chart: styling applies only to the first dataset the
        // chart receives.
        if (binding.wakeUpTimeLineChart.getData() != null &&
                binding.wakeUpTimeLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) binding.wakeUpTimeLineChart.getData().getDataSetByIndex(0);
        } else {
            set1 = new LineDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            // Orange line and highlight colors set this chart apart from the blue battery chart.
            set1.setColor(Color.parseColor("#FFD8A5"));
            set1.setDrawFilled(false);
            set1.setDrawCircles(false);
            set1.setLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.setCircleRadius(4f);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighlightLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setHighLightColor(Color.parseColor("#FFA224"));
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.wakeUpTimeLineChart.getAxisLeft().getAxisMinimum();
                }
            });
        }
        // Applies the new values to a reused dataset as well as a new one.
        set1.setValues(values);
        // create a data object with the data sets
        LineData lineData = new LineData(set1);
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        // set data
        binding.wakeUpTimeLineChart.setData(lineData);
        // Forces a redraw after the data and the axis maximum change.
        binding.wakeUpTimeLineChart.invalidate();
    }

    /**
     * Wake-up placeholder: 25 zero points over the hour labels, a fixed maximum of 5 matching the
     * floor in updateWakeUpChart, and a Y label list of 25 "0" strings. Unlike the battery
     * placeholder, it also hands the zero entries to the marker.
     */
    private void updateNoWakeUpData() {
        binding.tvNoWakeupData.setVisibility(View.VISIBLE);
        List<String> valueList = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<Entry>();
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < emptyTimeList.size(); i++) {
            values.add(new Entry(i, 0, null));
            timeList.add(emptyTimeList.get(i));
            valueList.add("0");
        }

        ((HoursXLineFormat) binding.wakeUpTimeLineChart.getXAxis().getValueFormatter()).setXValues(timeList);
        ((HoursWakeUpMarker) binding.wakeUpTimeLineChart.getMarker()).setEntries(values);
        binding.wakeUpTimeLineChart.setDragEnabled(true);
        // Touch off, so the marker cannot show over the placeholder points.
        binding.wakeUpTimeLineChart.setTouchEnabled(false);
        binding.wakeUpTimeLineChart.getAxisLeft().setAxisMaximum(5);
        ((HoursYLineFormat) binding.wakeUpTimeLineChart.getAxisLeft().getValueFormatter()).setXValues(valueList);

        // create a dataset and give it a type
        LineDataSet set1;

        if (binding.wakeUpTimeLineChart.getData() != null &&
                binding.wakeUpTimeLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) binding.wakeUpTimeLineChart.getData().getDataSetByIndex(0);
        } else {
            set1 = new LineDataSet(values, "tag");
            set1.setValueTextColor(Color.BLACK);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            // A transparent line hides the zero points; this applies only when the dataset is
            // created here, not when an earlier one is reused.
            set1.setColor(Color.TRANSPARENT);
            set1.setDrawFilled(false);
            set1.setDrawCircles(false);
            set1.setLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.setCircleRadius(4f);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighlightLineWidth(getResources().getDimension(R.dimen.dp_0_5));
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setHighLightColor(Color.parseColor("#FFA224"));
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.wakeUpTimeLineChart.getAxisLeft().getAxisMinimum();
                }
            });
        }
        // Replaces any earlier values with the zero points.
        set1.setValues(values);
        // create a data object with the data sets
        LineData lineData = new LineData(set1);
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        // set data
        binding.wakeUpTimeLineChart.setData(lineData);
        // Forces a redraw with the placeholder data.
        binding.wakeUpTimeLineChart.invalidate();
    }
}
