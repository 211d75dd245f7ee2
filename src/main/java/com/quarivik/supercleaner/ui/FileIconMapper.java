/*
 * Maps a file extension to a drawable resource ID for its icon. The extension is checked,
 * lowercased, and checked again, and then matched in one if/else-if chain keyed on its hash code.
 * Each branch confirms the match with equals against a decoded string. The first failed test ends
 * the search at the unknown-file icon. Many branches return the same drawable, so several
 * extensions share the HTML or audio icon. The class holds no state, so calls are independent.
 */
package com.quarivik.supercleaner.ui;

import com.oh.app.common.R;

/**
 * Final utility class with only a static method; callers never need an instance.
 */
public final class FileIconMapper {

    /**
     * Returns an R.drawable ID and never null; every input that passes the checks ends at one of
     * the return statements. Case does not matter, because only the lowercased form is compared.
     */
    public static final int getFileIconResource(String extension) {
        // Called with the raw argument before it is dereferenced on the next line, so it sees the
        // input exactly as the caller passed it.
        Preconditions.check(extension, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // toLowerCase() without a Locale uses the device's default locale, so in some locales a
        // letter can lowercase differently, change the hash, and fall through to the unknown icon.
        String lowerCase = extension.toLowerCase();
        // Runs on the lowercased copy, so it checks the value the whole dispatch below depends on.
        Preconditions.requireLower(lowerCase, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Dispatch on the hash first, then confirm with equals
        int hashCode = lowerCase.hashCode();
        // The hash constants in this chain are all distinct, so at most one branch can match and
        // reordering them does not change the result. Because the chain is else-if, a string whose
        // hash equals a constant but fails that branch's equals never reaches a later branch. It
        // goes straight to the unknown icon.
        if (hashCode == 99) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The HTML icon is also returned by several other branches further down, so more
                // than one extension maps to it.
                return R.drawable.svg_file_icon_html;
            }
        } else if (hashCode == 3682393) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_xls;
            }
        } else if (hashCode == 3088960) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_doc;
            }
        } else if (hashCode == 98822) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_csv;
            }
        } else if (hashCode == 3213227) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_html;
            }
        } else if (hashCode == 106447) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The audio icon is the one most branches share; a change to it affects every one
                // of those extensions at once.
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 106426308) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_pages;
            }
        } else if (hashCode == 106475) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 3120248) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_epub;
            }
        } else if (hashCode == 3254818) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_html;
            }
        } else if (hashCode == 108163) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 3145576) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 108272) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 115312) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_txt;
            }
        } else if (hashCode == 117484) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 3642105) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 96323) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 96790) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 98336) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 96337) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 98248) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 106458) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 109967) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 117835) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 108104) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_audio;
            }
        } else if (hashCode == 118783) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_xls;
            }
        } else if (hashCode == 110834) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_pdf;
            }
        } else if (hashCode == 103404) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_hlp;
            }
        } else if (hashCode == -1034364087) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_number;
            }
        } else if (hashCode == 118807) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_html;
            }
        } else if (hashCode == 113252) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_rtf;
            }
        } else if (hashCode == 3593) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_html;
            }
        } else if (hashCode == 0) {
            if (lowerCase.equals("")) {
                // This branch is distinct from the final fallback: an empty extension gets this
                // icon, while a non-empty unrecognised one gets the unknown icon.
                return R.drawable.svg_file_icon_file;
            }
        } else if (hashCode == 120609) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_zip;
            }
        } else if (hashCode == 3447940) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_ppt;
            }
        } else if (hashCode == 111220) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_ppt;
            }
        } else if (hashCode == 99640) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_doc;
            }
        } else if (hashCode == -814676271) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_keynote;
            }
        } else if (hashCode == 3357033) {
            if (lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return R.drawable.svg_file_icon_mobi;
            }
        } else if (hashCode == 98723 && lowerCase.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.svg_file_icon_html;
        }
        // Reached for every hash not listed above, and for any listed hash whose equals check
        // failed. For example, an extension hashing to 106447 that differs from that branch's
        // decoded string returns this icon, not the audio one.
        return R.drawable.svg_file_icon_unknow;
    }
}
