package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Stand-in for rilixtech's CountryCodePicker (not served here): a spinner of the country calling
 * codes that libphonenumber knows, starting on the code of the device's country.
 */
public class CountryCodePicker extends Spinner {

    private final List<String> codes = new ArrayList<>();
    private final String defaultCode;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<String> labels = new ArrayList<>();
        for (String region : new TreeSet<>(util.getSupportedRegions())) {
            String code = String.valueOf(util.getCountryCodeForRegion(region));
            codes.add(code);
            labels.add(region + " +" + code);
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        defaultCode = String.valueOf(util.getCountryCodeForRegion(Locale.getDefault().getCountry()));
        setSelection(Math.max(0, codes.indexOf(defaultCode)));
    }

    public String getSelectedCountryCode() {
        return codes.get(getSelectedItemPosition());
    }

    public String getDefaultCountryCode() {
        return defaultCode;
    }
}
