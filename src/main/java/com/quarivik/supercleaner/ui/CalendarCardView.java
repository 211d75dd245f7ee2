/*
 * Shows a calendar card that looks up the selected day in a JSON asset and fills in a date label,
 * a random cover, a title and a description. The constructor inflates the layout, parses the whole
 * asset into calendarData, fills coverIds, binds the view fields and then binds today. Later
 * selections pass through onDateChanged into bindDate, which also sets a click listener that opens
 * CalendarDetailActivity. Checked exceptions are rethrown unchecked through sneakyThrow.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.oh.minitools.R;
import com.oh.minitools.calendar.CalendarDetailActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONObject;

public final class CalendarCardView extends LinearLayout {
    public MaterialCalendarView calendarView;
    public JSONObject calendarData = new JSONObject();
    /**
     * bindDate picks from these ids at random, so the list must be non-empty before it runs,
     * because Random.nextInt throws on a bound of zero.
     */
    public ArrayList<Integer> coverIds = new ArrayList();
    public TextView dateView;
    public ImageView coverView;
    public TextView titleView;
    public TextView descView;
    public CardView card;

    public CalendarCardView(Context context) {
        super(context);
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar, this, true);
            Calendar calendar = Calendar.getInstance();
            AssetManager assetsManager = getContext().getAssets();
            String calendarJson = StringDecoder.decode(new byte[]{}, new byte[]{});
            InputStream inputStream = assetsManager.open(calendarJson);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Encodings.UTF_8);
            // Wraps the reader in a BufferedReader with an 8192-character buffer.
            BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String jsonText;
            // If reading fails, the finally block closes the reader and the same throwable
            // propagates; otherwise the reader is closed just after.
            try {
                jsonText = StreamUtils.readText(bufferedReader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    StreamUtils.closeFinally(bufferedReader, e);
                }
            }
            StreamUtils.closeFinally(bufferedReader, null);
            this.calendarData = new JSONObject(jsonText);
            this.coverIds.add(R.mipmap.history_cover_1);
            this.coverIds.add(R.mipmap.history_cover_2);
            this.coverIds.add(R.mipmap.history_cover_3);
            this.coverIds.add(R.mipmap.history_cover_5);
            this.coverIds.add(R.mipmap.history_cover_6);
            this.coverIds.add(R.mipmap.history_cover_7);
            this.coverIds.add(R.mipmap.history_cover_8);
            this.coverIds.add(R.mipmap.history_cover_9);
            this.coverIds.add(R.mipmap.history_cover_10);
            this.coverIds.add(R.mipmap.history_cover_11);
            this.coverIds.add(R.mipmap.history_cover_12);
            this.coverIds.add(R.mipmap.history_cover_13);
            this.coverIds.add(R.mipmap.history_cover_14);
            this.coverIds.add(R.mipmap.history_cover_15);
            this.coverIds.add(R.mipmap.history_cover_16);
            this.coverIds.add(R.mipmap.history_cover_17);
            // These lookups must follow the inflation above, and every field must be set before
            // bindDate writes to them.
            View view = this.findViewById(R.id.iv_cover);
            this.coverView = (ImageView) view;
            view = this.findViewById(R.id.tv_title);
            this.titleView = (TextView) view;
            view = this.findViewById(R.id.tv_desc);
            this.descView = (TextView) view;
            view = this.findViewById(R.id.card);
            this.card = (CardView) view;
            view = this.findViewById(R.id.tv_date);
            this.dateView = (TextView) view;
            view = this.findViewById(R.id.calendarView);
            this.calendarView = (MaterialCalendarView) view;
            CalendarDay today = CalendarDay.from(calendar);
            this.calendarView.setSelectedDate(today);
            this.calendarView.setTitleFormatter(CalendarCardView::formatTitle);
            this.calendarView.setOnDateChangedListener((widget, date, selected) -> onDateChanged(this, widget, date, selected));
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH is
            // zero-based, so adding 1 gives bindDate a 1-based month.
            this.bindDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void onCardClick(CalendarCardView cardView, int year, String monthStr, String dayStr, int coverId, String title, String desc, View clicked) {
        Context ctx = cardView.getContext();
        Intent intent = new Intent(cardView.getContext(), CalendarDetailActivity.class);
        // Joins the year, two-digit month and two-digit day with no separator, so month 3 and day
        // 7 give the year followed by 0307.
        intent.putExtra(CalendarDetailActivity.EXTRA_DATE, year + "" + monthStr + "" + dayStr + "");
        intent.putExtra(CalendarDetailActivity.EXTRA_COVER, coverId);
        intent.putExtra(CalendarDetailActivity.EXTRA_TITLE, title);
        intent.putExtra(CalendarDetailActivity.EXTRA_DESC, desc);
        ctx.startActivity(intent);
    }

    public static final void onDateChanged(CalendarCardView cardView, MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Adds 1 so the month matches the 1-based month the constructor passes in.
        cardView.bindDate(date.getYear(), date.getMonth() + 1, date.getDay());
    }

    public static final CharSequence formatTitle(CalendarDay day) {
        // Joins the year and the 1-based month with nothing between them; the month is not padded.
        return day.getYear() + "" + (day.getMonth() + 1) + "";
    }

    public final void bindDate(int year, int month, int day) {
        try {
            // Pads to two digits, so 3 becomes 03 and 12 stays 12; the padded forms feed the key,
            // the label and the click extras.
            String monthStr = StringUtils.padStart(String.valueOf(month), 2, '0');
            String dayStr = StringUtils.padStart(String.valueOf(day), 2, '0');
            String jsonKey = HashUtils.buildKey(monthStr, dayStr);
            // getJSONObject throws JSONException when the key is absent, and that error reaches
            // the caller unchecked.
            JSONObject data = this.calendarData.getJSONObject(jsonKey);
            Random random = new Random();
            // Picks a new cover on every bind, so selecting the same day again can change the
            // image.
            int coverId = ((Number) this.coverIds.get(random.nextInt(this.coverIds.size()))).intValue();
            String title = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String desc = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.dateView.setText(year + "-" + monthStr + "-" + dayStr);
            this.coverView.setImageResource(coverId);
            this.titleView.setText(title);
            this.descView.setText(desc);
            // Each bind replaces the listener, which keeps this bind's values so the detail screen
            // matches the card.
            this.card.setOnClickListener(clicked -> onCardClick(this, year, monthStr, dayStr, coverId, title, desc, clicked));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown unchanged;
        // callers write throw sneakyThrow(t) so the compiler sees an exit.
        throw (T) thrown;
    }
}
