/*
 * Fetches and draws two 30-day bar charts for one device: battery level and wake-up counts.
 * getInstance stores the device id in the fragment arguments, and onViewCreated reads it, prepares
 * placeholder day labels, styles both charts and then fires two separate JSON requests through
 * Retrofit and RxJava. Each request's result arrives on the main thread. It either refills that
 * chart's single data set from the response list or falls back to eleven empty bars with
 * placeholder labels and a visible no-data text. Both subscriptions go into one
 * CompositeDisposable that is cleared when the view is destroyed.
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

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.databinding.FragmentDaysElectricChangeBinding;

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

public class ElectricDaysChangeFragment extends Fragment {
    private FragmentDaysElectricChangeBinding binding;
    /**
     * Holds the subscriptions of both requests, added in their onSubscribe callbacks. clear()
     * disposes them but keeps the container usable, so a recreated view can add new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public ElectricDaysChangeFragment() {}
    /**
     * Hands out a new instance for each call. The device id travels in the arguments bundle under
     * "deviceId" and is read back in parseIntent.
     */
    public static ElectricDaysChangeFragment getInstance(String target){
        ElectricDaysChangeFragment fragment = new ElectricDaysChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId",target);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Starts as "" and keeps that value only when the fragment has no arguments bundle; otherwise
     * parseIntent overwrites it with the "deviceId" entry.
     */
    private String deviceId = "";
    /**
     * Replaced wholesale by a successful battery response; the update method uses each element's
     * list index as its bar's x value.
     */
    private List<QueryBatteryResponse.Response.Data> batteryList = new ArrayList<>();
    /**
     * Replaced wholesale by a successful wake-up response and read the same way, index by index,
     * by updateWakeUpChart.
     */
    private List<QueryWakeUpResponse.Response.Data> wakeUpList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because every chart method below reaches the two charts
        // and the two no-data texts through it.
        binding = FragmentDaysElectricChangeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away stops late responses from reaching the update
        // methods, which all write to views held by the binding.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: deviceId must be read before the request body is built, the placeholder
        // labels must exist before a failure can use them, and both charts must have their axis
        // formatters installed before any update method casts them.
        parseIntent();
        initData();
        initBatteryLevelChart();
        initWakeUpLineChart();
        initRefreshLayout();
    }

    private void parseIntent() {
        if (getArguments() == null) return;
        deviceId = getArguments().getString("deviceId");
    }

    private void initData() {
        // These eleven labels are used only by the no-data paths; eleven bars at eight per screen
        // give the zoom ratio 11 / 8 = 1.375.
        emptyTimeList = new ArrayList<>();
        emptyTimeList.add("1/1");
        emptyTimeList.add("1/2");
        emptyTimeList.add("1/3");
        emptyTimeList.add("1/4");
        emptyTimeList.add("1/5");
        emptyTimeList.add("1/6");
        emptyTimeList.add("1/7");
        emptyTimeList.add("1/8");
        emptyTimeList.add("1/9");
        emptyTimeList.add("1/10");
        emptyTimeList.add("1/11");
    }

    private void initRefreshLayout() {
        // Issues the two requests once per view creation; nothing here repeats them afterwards.
        requestData();
    }

    private void requestData() {
        // The body carries the header, the device id and a time window from DateUtil.getDaysTime
        // with 30 up to the current time, both formatted with the same pattern.
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("header", HeaderHelper.getV3Header2());
        hashMap.put("deviceId", deviceId);
        hashMap.put("startTime", DateUtil.getDaysTime("yyyy-MM-dd HH:mm:ss",30));
        hashMap.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // Gson serialises the map into the JSON request body. The call runs on the io scheduler,
        // and results are observed on the main thread because every callback touches chart views.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .queryBatteryData(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hashMap)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.Observer<QueryBatteryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(QueryBatteryResponse response) {
                        // The null check must come first because the later checks dereference the
                        // response. Any failing condition, including an error_code other than "0",
                        // takes the placeholder path instead of the chart update.
                        if (response==null || !response.getError_code().equals("0") || response.getData()==null || response.getData().getList()==null){
                            updateNoBatteryData();
                            return;
                        }
                        // The list is stored before the update so updateBatteryChartData reads the
                        // new data.
                        batteryList = response.getData().getList();
                        updateBatteryChartData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors end in the same placeholder chart as a
                        // rejected response.
                        updateNoBatteryData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Second request with the same fields, run independently of the first, so one chart can
        // show real data while the other shows placeholders.
        Map<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("header", HeaderHelper.getV3Header2());
        hashMap2.put("deviceId", deviceId);
        hashMap2.put("startTime", DateUtil.getDaysTime("yyyy-MM-dd HH:mm:ss",30));
        hashMap2.put("endTime", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .queryWakeUpData(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hashMap2)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.Observer<QueryWakeUpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(QueryWakeUpResponse response) {
                        // Same acceptance rule as the battery response; a failure here only
                        // affects the wake-up chart.
                        if (response==null || !response.getError_code().equals("0") || response.getData()==null || response.getData().getList()==null){
                            updateNoWakeUpData();
                            return;
                        }
                        wakeUpList = response.getData().getList();
                        updateWakeUpChart();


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

    private void initBatteryLevelChart(){
        binding.dayLevelBarChart.setBackgroundColor(Color.parseColor("#0DFFFFFF" ));
        //禁用图表描述
        binding.dayLevelBarChart.getDescription().setEnabled(false);
        //设置可触摸
        binding.dayLevelBarChart.setTouchEnabled(true);
        //设置可拖动
        binding.dayLevelBarChart.setDoubleTapToZoomEnabled(false);
        // Dragging stays on while scaling and pinch zoom are off, so the user can only scroll
        // sideways within the zoom that the update methods apply in code.
        binding.dayLevelBarChart.setDragEnabled(true);
        //设置可缩放
        binding.dayLevelBarChart.setScaleEnabled(false);
        binding.dayLevelBarChart.setPinchZoom(false);
        //设置网格背景
        binding.dayLevelBarChart.setDrawGridBackground(false);
        //设置动画效果
        binding.dayLevelBarChart.animateY(1400);
        //设置无数据的文字
        binding.dayLevelBarChart.setNoDataText(getString(R.string.no_battery_data_available));
        //设置markView
        DaysBatterLevelMarker mv = new DaysBatterLevelMarker(requireContext());
        mv.setChartView(binding.dayLevelBarChart);
        binding.dayLevelBarChart.setMarker(mv);

        //x轴原点数值格式化
        DaysXLineFormat xOriginLineFormat = new DaysXLineFormat();
        //获取x轴对象
        XAxis xAxis = binding.dayLevelBarChart.getXAxis();
        //设置x坐标轴样式
        //x轴颜色
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        //设置X轴格式化类
        xAxis.setValueFormatter(xOriginLineFormat);
        // Pads almost one x unit on both sides so the first bar at x = 0 and the last at x = n - 1
        // are not cut off at the chart edges.
        xAxis.setSpaceMin(0.99f);
        xAxis.setSpaceMax(0.99f);

        //y轴原点数值格式化
        HoursYLineFormat yOriginLineFormat = new HoursYLineFormat();
        //获取y轴左侧对象
        YAxis axisLeft = binding.dayLevelBarChart.getAxisLeft();
        //设置y坐标轴样式
        //y轴颜色
        axisLeft.setAxisLineColor(Color.BLACK);
        //y轴刻度颜色
        axisLeft.setTextColor(Color.parseColor("#999999"));
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(3);
        //设置Y轴格式化类
        axisLeft.setValueFormatter(yOriginLineFormat);
        //手动设置y轴最小值和最大值
        axisLeft.setAxisMinimum(0);
        // A fixed 0 to 100 range with granularity 20 gives grid lines at 0, 20, 40, 60, 80 and
        // 100, matching the six labels built below.
        axisLeft.setAxisMaximum(100);
        axisLeft.setGranularity(20f);

        //设置y轴左侧是否可用
        binding.dayLevelBarChart.getAxisLeft().setEnabled(true);
        //设置y轴右侧是否可用
        binding.dayLevelBarChart.getAxisRight().setEnabled(false);
        //设置图例
        binding.dayLevelBarChart.getLegend().setEnabled(false);

        // These six strings are handed to the HoursYLineFormat installed above. The cast below
        // works only because that formatter was set on this axis earlier in this method.
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("20");
        list.add("40");
        list.add("60");
        list.add("80");
        list.add("100");
        ((HoursYLineFormat) binding.dayLevelBarChart.getAxisLeft().getValueFormatter()).setXValues(list);
    }

    private void updateBatteryChartData(){
        //柱状图的数据点
        List<BarEntry> entries = new ArrayList<>();
        //记录柱状图横坐标说明
        List<String> dayStrList = new ArrayList<>();

        //电池电量柱状图获取数据
        for (int i=0;i<batteryList.size();i++){
            // Bar i gets x = i and y = the parsed level string; the raw element is attached as the
            // entry's data object, where the marker set on this chart can reach it.
            entries.add(new BarEntry(i, Float.parseFloat(batteryList.get(i).getData()),batteryList.get(i)));
            dayStrList.add(batteryList.get(i).getTime());
        }
        ((DaysXLineFormat) binding.dayLevelBarChart.getXAxis().getValueFormatter()).setXValues(dayStrList);

        //按每屏显示8个数据缩放X轴
        float ratio = (float) dayStrList.size() / 8;
        // The zoom is anchored at the chart origin, and the view is moved to the right end
        // afterwards.
        binding.dayLevelBarChart.zoom(ratio, 1f, 0, 0);
        binding.dayLevelBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);

        //判断是否有数据集
        if (binding.dayLevelBarChart.getData() != null && binding.dayLevelBarChart.getData().getDataSetCount() > 0) {
            BarData data = binding.dayLevelBarChart.getData();
            BarDataSet temp = (BarDataSet) data.getDataSetByIndex(0);
            temp.setValues(entries);
            binding.dayLevelBarChart.getBarData().notifyDataChanged();
            binding.dayLevelBarChart.notifyDataSetChanged();
            // Scrolls so the bar with the largest x, the last list element, is in view.
            binding.dayLevelBarChart.moveViewToX(temp.getXMax());
        } else {
            // 还没有数据集，创建一个
            BarDataSet temp = new BarDataSet(entries, "tag");
            temp.setValueTextColor(Color.BLACK);
            temp.setColor(Color.parseColor("#81CCFF"));
            temp.setHighLightColor(Color.parseColor("#0099FF"));
            temp.setHighlightEnabled(true);
            temp.setDrawValues(false);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(temp);

            //创建图表数据
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars take 0.3 of each x unit; setFitBars makes the x range include half a bar width
            // at both ends.
            data.setBarWidth(0.3f);

            binding.dayLevelBarChart.setFitBars(true);
            binding.dayLevelBarChart.setData(data);
            binding.dayLevelBarChart.moveViewToX(data.getXMax());
        }
    }

    private List<String> emptyTimeList;


    private void updateNoBatteryData(){
        // Nothing in this class hides this text again.
        binding.tvNoBatteryData.setVisibility(View.VISIBLE);
        //柱状图的数据点
        List<BarEntry> entries = new ArrayList<>();
        //记录柱状图横坐标说明
        List<String> dayStrList = new ArrayList<>();

        //无数据时用占位日期填充
        for (int i = 0;i<emptyTimeList.size();i++){
            // Zero-height bars with no attached data object keep the axis labelled with the
            // placeholder dates.
            entries.add(new BarEntry(i, 0,null));
            dayStrList.add(emptyTimeList.get(i));
        }

        // With touch off the chart ignores gestures, so the placeholder bars cannot be highlighted
        // or show the marker.
        binding.dayLevelBarChart.setTouchEnabled(false);
        binding.dayLevelBarChart.setDragEnabled(true);
        ((DaysXLineFormat) binding.dayLevelBarChart.getXAxis().getValueFormatter()).setXValues(dayStrList);

        //按每屏显示8个数据缩放X轴
        float ratio = (float) dayStrList.size() / 8;
        // With the eleven placeholder labels this gives 11 / 8 = 1.375.
        binding.dayLevelBarChart.zoom(ratio, 1f, 0, 0);
        binding.dayLevelBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);

        //判断是否有数据集
        if (binding.dayLevelBarChart.getData() != null && binding.dayLevelBarChart.getData().getDataSetCount() > 0) {
            BarData data = binding.dayLevelBarChart.getData();
            BarDataSet temp = (BarDataSet) data.getDataSetByIndex(0);
            temp.setValues(entries);
            binding.dayLevelBarChart.getBarData().notifyDataChanged();
            binding.dayLevelBarChart.notifyDataSetChanged();
        } else {
            // 还没有数据集，创建一个透明的
            BarDataSet temp = new BarDataSet(entries, "tag");
            temp.setValueTextColor(Color.BLACK);
            // Transparent bars leave only the axes, grid and placeholder labels visible.
            temp.setColor(Color.TRANSPARENT);
            temp.setHighLightColor(Color.parseColor("#0099FF"));//设置选中bar
            temp.setHighlightEnabled(true);
            temp.setDrawValues(false);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(temp);

            //创建图表数据
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.3f);

            binding.dayLevelBarChart.setFitBars(true);
            binding.dayLevelBarChart.setData(data);
        }
    }

    private void initWakeUpLineChart(){
        binding.wakeUpTimeBarChart.setBackgroundColor(Color.parseColor("#0DFFFFFF" ));
        //禁用图表描述
        binding.wakeUpTimeBarChart.getDescription().setEnabled(false);
        //设置可触摸
        binding.wakeUpTimeBarChart.setTouchEnabled(true);
        //设置可拖动
        binding.wakeUpTimeBarChart.setDoubleTapToZoomEnabled(false);
        // Same gesture setup as the battery chart: horizontal dragging only, with zoom applied in
        // code.
        binding.wakeUpTimeBarChart.setDragEnabled(true);
        //设置可缩放
        binding.wakeUpTimeBarChart.setScaleEnabled(false);
        binding.wakeUpTimeBarChart.setPinchZoom(false);
        //设置网格背景
        binding.wakeUpTimeBarChart.setDrawGridBackground(false);
        //设置动画效果
        binding.wakeUpTimeBarChart.animateY(1400);
        //设置无数据的文字
        binding.wakeUpTimeBarChart.setNoDataText(getString(R.string.no_wakeup_data_available));
        //设置markView
        DaysWakeUpMarker mv = new DaysWakeUpMarker(requireContext());
        mv.setChartView(binding.wakeUpTimeBarChart);
        binding.wakeUpTimeBarChart.setMarker(mv);

        //x轴原点数值格式化
        DaysXLineFormat xOriginLineFormat = new DaysXLineFormat();
        //获取x轴对象
        XAxis xAxis = binding.wakeUpTimeBarChart.getXAxis();
        //设置x坐标轴样式
        //x轴颜色
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        //设置X轴格式化类
        xAxis.setValueFormatter(xOriginLineFormat);
        // Same edge padding as the battery chart, so the first and last bars are not clipped.
        xAxis.setSpaceMin(0.99f);
        xAxis.setSpaceMax(0.99f);

        //y轴原点数值格式化
        HoursYLineFormat yOriginLineFormat = new HoursYLineFormat();
        //获取y轴左侧对象
        YAxis axisLeft = binding.wakeUpTimeBarChart.getAxisLeft();
        //设置y坐标轴样式
        //y轴颜色
        axisLeft.setAxisLineColor(Color.BLACK);
        //y轴刻度颜色
        axisLeft.setTextColor(Color.parseColor("#999999"));
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //让图表上方顶部顶上去不被掩盖
        axisLeft.setSpaceTop(3);
        //设置Y轴格式化类
        axisLeft.setValueFormatter(yOriginLineFormat);
        //手动设置y轴最小值
        axisLeft.setAxisMinimum(0);
        // The maximum is not fixed here; each update sets it. Forcing exactly six evenly spaced
        // labels from 0 gives 0, 1, 2, 3, 4, 5 for a maximum of 5 and 0, 3, 6, 9, 12, 15 for a
        // maximum of 15.
        axisLeft.setLabelCount(6, true);

        //设置y轴左侧是否可用
        binding.wakeUpTimeBarChart.getAxisLeft().setEnabled(true);
        //设置y轴右侧是否可用
        binding.wakeUpTimeBarChart.getAxisRight().setEnabled(false);
        //设置图例
        binding.wakeUpTimeBarChart.getLegend().setEnabled(false);
    }

    private void updateWakeUpChart(){
        // Collects the raw count strings in list order for the y-axis formatter.
        List<String> yOriginList = new ArrayList<>();
        //柱状图的数据点
        List<BarEntry> entries = new ArrayList<>();
        //记录柱状图横坐标说明
        List<String> dayStrList = new ArrayList<>();
        // Starts at 0, so an empty list leaves the maximum at the floor of 5 chosen below.
        float maxNumberOfWakeUp = 0;
        //唤醒次数柱状图获取数据
        for (int i=0;i<wakeUpList.size();i++){
            // Bar i gets x = i and y = the parsed wake-up count, with the raw element attached as
            // its data object.
            entries.add(new BarEntry(i, Float.parseFloat(wakeUpList.get(i).getData()),wakeUpList.get(i)));
            dayStrList.add(wakeUpList.get(i).getTime());
            yOriginList.add(wakeUpList.get(i).getData());
            maxNumberOfWakeUp = Math.max(maxNumberOfWakeUp,Float.parseFloat(wakeUpList.get(i).getData()));
        }
        ((DaysXLineFormat) binding.wakeUpTimeBarChart.getXAxis().getValueFormatter()).setXValues(dayStrList);
        //按每屏显示8个数据缩放X轴
        float ratio = (float) dayStrList.size() / 8;
        binding.wakeUpTimeBarChart.zoom(ratio, 1f, 0, 0);
        binding.wakeUpTimeBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);

        //y轴最大值至少为5，否则向上取到5的倍数
        float yAxisMaximum = 5;
        if (!(maxNumberOfWakeUp<=5)){
            while (true) {
                if (maxNumberOfWakeUp % 10 == 0 || maxNumberOfWakeUp % 10 == 5) break;
                maxNumberOfWakeUp += 1;
            }
            yAxisMaximum = maxNumberOfWakeUp;
        }

        // The maximum is set before the data is refreshed, so the recalculation below uses the new
        // range together with the six forced labels.
        binding.wakeUpTimeBarChart.getAxisLeft().setAxisMaximum(yAxisMaximum);

        ((HoursYLineFormat) binding.wakeUpTimeBarChart.getAxisLeft().getValueFormatter()).setXValues(yOriginList);

        //判断是否有数据集
        if (binding.wakeUpTimeBarChart.getData() != null && binding.wakeUpTimeBarChart.getData().getDataSetCount() > 0) {
            BarData data = binding.wakeUpTimeBarChart.getData();
            BarDataSet temp = (BarDataSet) data.getDataSetByIndex(0);
            temp.setValues(entries);
            binding.wakeUpTimeBarChart.getData().notifyDataChanged();
            binding.wakeUpTimeBarChart.notifyDataSetChanged();
            // Scrolls to the last bar, as the battery chart does.
            binding.wakeUpTimeBarChart.moveViewToX(temp.getXMax());
        } else {
            // 还没有数据集，创建一个
            BarDataSet temp = new BarDataSet(entries, "tag");
            temp.setValueTextColor(Color.BLACK);
            temp.setColor(Color.parseColor("#FFD8A5"));
            temp.setHighlightEnabled(true);
            temp.setHighLightColor(Color.parseColor("#FFA224"));
            temp.setDrawValues(false);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(temp);

            // 创建图表数据
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.3f);

            // setData comes before setFitBars here, unlike the battery chart.
            binding.wakeUpTimeBarChart.setData(data);
            binding.wakeUpTimeBarChart.setFitBars(true);
            binding.wakeUpTimeBarChart.moveViewToX(data.getXMax());
        }
    }

    private void updateNoWakeUpData(){
        // As with the battery text, nothing in this class hides this one again.
        binding.tvNoWakeupData.setVisibility(View.VISIBLE);
        List<String> yOriginList = new ArrayList<>();
        //柱状图的数据点
        List<BarEntry> entries = new ArrayList<>();
        //记录柱状图横坐标说明
        List<String> dayStrList = new ArrayList<>();

        //无数据时用占位日期填充
        for (int i=0;i<emptyTimeList.size();i++){
            // Eleven zero bars, each paired with a placeholder date and a "0" label string for the
            // y formatter.
            entries.add(new BarEntry(i,0,null));
            dayStrList.add(emptyTimeList.get(i));
            yOriginList.add("0");
        }

        binding.wakeUpTimeBarChart.setDragEnabled(true);
        // Touch is off, so the dragging flag set just above does not let the user scroll these
        // bars.
        binding.wakeUpTimeBarChart.setTouchEnabled(false);
        ((DaysXLineFormat) binding.wakeUpTimeBarChart.getXAxis().getValueFormatter()).setXValues(dayStrList);
        //按每屏显示8个数据缩放X轴
        float ratio = (float) dayStrList.size() / 8;
        binding.wakeUpTimeBarChart.zoom(ratio, 1f, 0, 0);
        binding.wakeUpTimeBarChart.animateXY(1500, 1500, Easing.EaseInOutBack, Easing.EaseInOutBack);
        // Uses the same floor of 5 that updateWakeUpChart uses when counts are small, so the six
        // forced labels read 0 to 5.
        binding.wakeUpTimeBarChart.getAxisLeft().setAxisMaximum(5);
        ((HoursYLineFormat) binding.wakeUpTimeBarChart.getAxisLeft().getValueFormatter()).setXValues(yOriginList);

        //判断是否有数据集
        if (binding.wakeUpTimeBarChart.getData() != null && binding.wakeUpTimeBarChart.getData().getDataSetCount() > 0) {
            BarData data = binding.wakeUpTimeBarChart.getData();
            BarDataSet temp = (BarDataSet) data.getDataSetByIndex(0);
            temp.setValues(entries);
            binding.wakeUpTimeBarChart.getData().notifyDataChanged();
            binding.wakeUpTimeBarChart.notifyDataSetChanged();
        } else {
            // 还没有数据集，创建一个透明的
            BarDataSet temp = new BarDataSet(entries, "tag");
            temp.setValueTextColor(Color.BLACK);
            // Transparent like the battery placeholders; the highlight colour matches the one used
            // for real wake-up data.
            temp.setColor(Color.TRANSPARENT);
            temp.setHighlightEnabled(true);
            temp.setHighLightColor(Color.parseColor("#FFA224"));
            temp.setDrawValues(false);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(temp);

            // 创建图表数据
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.3f);

            binding.wakeUpTimeBarChart.setData(data);
            binding.wakeUpTimeBarChart.setFitBars(true);
        }
    }

}
