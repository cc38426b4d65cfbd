/*
 * A calendar date value of year, month, day and week, built from numbers, from the current date or
 * from a dash-separated string. No constructor sets week, so it stays 0 unless setWeek is called,
 * yet it counts in equals and hashCode.
 */
package com.jalrafen.jjcm;

import com.jalrafen.jjcm.model.Dto;
import com.jalrafen.jjcm.utils.DateUtils;

/**
 * 日期对象，包含年、月、日、星期几；
 */
public class CustomDate extends Dto {
    private static final long serialVersionUID = -4434209815050529741L;
    public int year;
    public int month;
    public int day;
    public int week;

    /**
     * 用指定的年月日构造一个日期对象;
     */
    public CustomDate(int year, int month, int day) {
        // The month wraps by one step only: 13 or 20 becomes January of the next year, and 0 or -3
        // becomes December of the previous year; day is never checked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month <= 0) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 用当前日期构造一个日期对象;
     */
    public CustomDate() {
    	year = DateUtils.getYear();
        month = DateUtils.getMonth();
        day = DateUtils.getDay();
    }

    /**
     * 用一个已经存在的日期对象构造另一个对象
     *
     **/
    public static CustomDate modifiDayForObject(CustomDate date, int n) {
        // Keeps year and month, replaces the day with n, and leaves week at 0.
        return new CustomDate(date.year, date.month, n);
    }

    /**
     * Expects year, month and day numbers split on '-'. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException, non-numbers throw NumberFormatException, and the values are
     * stored without the month wrap.
     */
    public static CustomDate getCustomDate(String str) {
            String[] arr = str.split("-");
            CustomDate date = new CustomDate();
            date.year = Integer.parseInt(arr[0]);
            date.day = Integer.parseInt(arr[2]);
            date.month = Integer.parseInt(arr[1]);
            return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomDate date = (CustomDate) o;

        return (day == date.day && month == date.month && week == date.week && year == date.year);
    }

    @Override
    public int hashCode() {
        int result = year;
        result = 31 * result + month;
        result = 31 * result + day;
        result = 31 * result + week;
        return result;
    }

    @Override
    public String toString() {
        // No zero padding, so month 3 prints as 3, matching the format getCustomDate reads.
        return year + "-" + month + "-" + day;
    }

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getWeek() {
		return week;
	}

	public int getYear() {
		return year;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
