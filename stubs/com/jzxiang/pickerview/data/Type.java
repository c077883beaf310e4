// Stand-in for TimePickerDialog (com.jzxiang.pickerview, not served here): which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY
}
