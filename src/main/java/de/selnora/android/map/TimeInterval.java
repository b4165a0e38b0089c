/*
 * Holds one recurring time window in plain fields: start, end, repeat limit, time zone, frequency
 * and day selectors. The fields are filled from a generated message class, from a JSON object or
 * from a Parcel. Dates are kept as formatted strings and weekdays as integer ordinals, so all
 * three sources end in the same field shapes. writeToParcel and the Parcel constructor must keep
 * the same field order, because Parcel data carries no keys.
 */
package de.selnora.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import de.selnora.android.util.Utils;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeInterval implements Parcelable
{
    private static final String START = "start";
    private static final String END = "end";
    private static final String TIMEZONE = "tz";
    private static final String FREQUENZ = "freq";
    private static final String REPEAT = "repeatUntil";
    private static final String WEEKDAYS = "weekdays";
    private static final String DAYOFMONTH = "dayOfMonth";
    private static final String DAYORDINAL = "dayOrdinal";
    private static final String MONTH = "month";
    private static final String WEEKDAY = "weekday";
    /**
     * Android needs this to rebuild instances, and arrays of them, from a Parcel; createFromParcel
     * hands off to the Parcel constructor.
     */
    public static final Creator<TimeInterval> CREATOR = new Creator<TimeInterval>()
    {
        @Override
        public TimeInterval[] newArray(int size)
        {
            return new TimeInterval[size];
        }

        @Override
        public TimeInterval createFromParcel(Parcel source)
        {
            return new TimeInterval(source);
        }
    };
    
    public TimeInterval()
    {
    }

    /**
     * Message timestamps are multiplied by 1000L before formatting, so a timestamp of 60 reaches
     * Utils.getTime as 60000. A missing start, end or repeatUntil becomes null. freq and weekday
     * keep the enum constant names, and each weekday keeps its enum ordinal.
     */
    public TimeInterval(de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI.TimeInterval interval)
    {
        start = interval.hasStart() ? Utils.getTime(interval.getStart().getTimestamp() * 1000L, "yyyy-MM-dd'T'HH:mm:ssZ") : null;
        end = interval.hasEnd() ? Utils.getTime(interval.getEnd().getTimestamp() * 1000L, "yyyy-MM-dd'T'HH:mm:ssZ") : null;
        tz = interval.getTz();
        freq = interval.getFreq().name();
        repeatUntil = interval.hasRepeatUntil() ? Utils.getTime(interval.getRepeatUntil().getTimestamp() * 1000L, "yyyy-MM-dd'T'HH:mm:ssZ") : null;
        weekday = interval.getWeekday().name();
        dayOfMonth = interval.getDayOfMonth();
        dayOrdinal = interval.getDayOrdinal();
        month = interval.getMonth();
        weekdays = new int[interval.getWeekdaysCount()];
        int i = 0;
        for (DeSelnoraET2014AMULTI.WeekDay day : interval.getWeekdaysList())
        {
            weekdays[i++] = day.ordinal();
        }
        // An empty weekday list is stored as null, so readers see null rather than a zero-length
        // array.
        if (weekdays.length == 0)
        {
            weekdays = null;
        }
    }

    /**
     * optString gives an empty string for a missing key and optInt gives 0, so a sparse object
     * yields "" where the message constructor would yield null.
     */
    public TimeInterval(JSONObject obj)
    {
        this.setStart(obj.optString(START));
        this.setEnd(obj.optString(END));
        this.setRepeatUntil(obj.optString(REPEAT));
        this.setTz(obj.optString(TIMEZONE));
        this.setFreq(obj.optString(FREQUENZ));
        this.setDayOfMonth(obj.optInt(DAYOFMONTH));
        this.setDayOrdinal(obj.optInt(DAYORDINAL));
        this.setMonth(obj.optInt(MONTH));
        this.setWeekday(obj.optString(WEEKDAY));
        // optJSONArray yields null when the key is missing or not an array, and setWeekDays then
        // leaves weekdays null.
        JSONArray weekdaysArr = obj.optJSONArray(WEEKDAYS);
        this.setWeekDays(weekdaysArr);
    }

    /**
     * Reads six strings, three ints and then the int array, exactly as writeToParcel writes them;
     * reordering either side shifts every later value.
     */
    public TimeInterval(Parcel parc)
    {
        this.setStart(parc.readString());
        this.setEnd(parc.readString());
        this.setRepeatUntil(parc.readString());
        this.setTz(parc.readString());
        this.setFreq(parc.readString());
        this.setWeekday(parc.readString());
        this.setDayOfMonth(parc.readInt());
        this.setDayOrdinal(parc.readInt());
        this.setMonth(parc.readInt());
        // createIntArray returns null when writeIntArray was given null, so an absent weekday list
        // survives the round trip.
        this.setWeekdays(parc.createIntArray());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.getStart());
        dest.writeString(this.getEnd());
        dest.writeString(this.getRepeatUntil());
        dest.writeString(this.getTz());
        dest.writeString(this.getFreq());
        dest.writeString(this.getWeekday());
        dest.writeInt(this.getDayOfMonth());
        dest.writeInt(this.getDayOrdinal());
        dest.writeInt(this.getMonth());
        dest.writeIntArray(this.getWeekdays());
    }

    String start;
    String end;
    String repeatUntil;
    String tz;
    String freq;
    int[] weekdays;
    int dayOfMonth;
    int dayOrdinal;
    int month;
    String weekday;

    public String getStart()
    {
        return start;
    }

    public void setStart(String start)
    {
        this.start = start;
    }

    public String getEnd()
    {
        return end;
    }

    public void setEnd(String end)
    {
        this.end = end;
    }

    public String getTz()
    {
        return tz;
    }

    public void setTz(String tz)
    {
        this.tz = tz;
    }

    public String getFreq()
    {
        return freq;
    }

    public void setFreq(String freq)
    {
        this.freq = freq;
    }

    public String getRepeatUntil()
    {
        return repeatUntil;
    }

    public void setRepeatUntil(String repeatUntil)
    {
        this.repeatUntil = repeatUntil;
    }

    public int[] getWeekdays()
    {
        return weekdays;
    }

    public void setWeekdays(int[] weekdays)
    {
        this.weekdays = weekdays;
    }

    public int getDayOfMonth()
    {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth)
    {
        this.dayOfMonth = dayOfMonth;
    }

    public int getDayOrdinal()
    {
        return dayOrdinal;
    }

    public void setDayOrdinal(int dayOrdinal)
    {
        this.dayOrdinal = dayOrdinal;
    }

    public int getMonth()
    {
        return month;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public String getWeekday()
    {
        return weekday;
    }

    public void setWeekday(String weekday)
    {
        this.weekday = weekday;
    }

    /**
     * Copies the array into weekdays, with entries that optInt cannot read as numbers becoming 0,
     * so [1, "x", 3] gives {1, 0, 3}. A null array keeps the current value instead of clearing it.
     */
    public void setWeekDays(JSONArray weekdaysArr)
    {
        if (weekdaysArr != null)
        {
            int[] weekdays = new int[weekdaysArr.length()];
            for (int i = 0; i < weekdaysArr.length(); i++)
            {
                weekdays[i] = weekdaysArr.optInt(i);
            }
            this.setWeekdays(weekdays);
        }
    }
}
