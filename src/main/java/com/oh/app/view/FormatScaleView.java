/*
 * A compound view that inflates format_size_view and shows one of three values: a byte size split
 * into number and unit, a degree with the centigrade unit string, or a duration as hours and
 * minutes. The fields size, degree and saveTime all start at -1, and updateDisplay checks them in
 * that order, so the first non-negative one wins no matter which setter ran last. Each setter
 * stores its value and redraws at once. The constructor binds the child views, applies colours and
 * text sizes from XML attributes or defaults, then draws the empty state.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.oh.app.common.R;

import java.util.List;

public final class FormatScaleView extends RelativeLayout {

    /**
     * Container for the number and unit labels; visible in the size, degree and empty states,
     * invisible while a duration is shown.
     */
    public View rightUnitContent;

    /**
     * Container for the hour and minute labels; visible only in the saveTime branch.
     */
    public View dateUnitContent;

    /**
     * Receives the numeric part of a size, or the degree.
     */
    public TextView sizeLabel;

    /**
     * Receives the size unit or the centigrade unit string.
     */
    public TextView unitLabel;

    public TextView hourLabel;

    public TextView minuteLabel;

    /**
     * Negative means unset; any value of zero or more takes priority over degree and saveTime.
     */
    public long size = -1L;

    /**
     * Negative means unset; used only while size is negative.
     */
    public int degree = -1;

    /**
     * Duration in milliseconds, split into minutes by dividing by 60000; negative means unset, and
     * it is shown only when size and degree are both negative.
     */
    public long saveTime = -1L;

    /**
     * Only this constructor is declared, so code that builds the view must pass an AttributeSet; a
     * null one selects the hard-coded defaults.
     */
    public FormatScaleView(Context context, AttributeSet attrs){
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        new java.util.LinkedHashMap();

        // With attachToRoot true the layout's views become children of this RelativeLayout and
        // inflate returns this view, so the lookups below search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.format_size_view, this, true);

        View navigation = view.findViewById(R.id.right_unit_content);

        Preconditions.checkExpressionNotNull(navigation, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        this.rightUnitContent = navigation;

        // The same local is reused for each lookup; each result is checked before it is cast and
        // stored.
        navigation = view.findViewById(R.id.size_label);
        Preconditions.checkExpressionNotNull(navigation, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        this.sizeLabel = (TextView)navigation;

        navigation = view.findViewById(R.id.unit_label);
        Preconditions.checkExpressionNotNull(navigation, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        this.unitLabel = (TextView)navigation;

        navigation = view.findViewById(R.id.date_unit_content);
        Preconditions.checkExpressionNotNull(navigation, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        this.dateUnitContent = navigation;

        navigation = view.findViewById(R.id.hourLabel);
        Preconditions.checkExpressionNotNull(navigation, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        this.hourLabel = (TextView)navigation;

        navigation = view.findViewById(R.id.minuteLabel);
        Preconditions.checkExpressionNotNull(navigation, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        this.minuteLabel = (TextView)navigation;
        TypedArray typedArray;
        float nDisplayDensity;
        int numColor;
        float numSize;
        int unitColor;
        float unitSize;

        if(attrs != null){
            // getDimension returns pixels, so dividing by density gives the value
            // setTextSize(float) expects in sp. Example: at density 3 with num_size unset, 80 * 3
            // = 240 px, and 240 / 3 = 80.
            nDisplayDensity = context.getResources().getDisplayMetrics().density;
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormatScaleView);
            numColor = typedArray.getColor(R.styleable.FormatScaleView_num_color, Color.WHITE);
            unitColor = typedArray.getColor(R.styleable.FormatScaleView_unit_color, Color.WHITE);
            numSize = typedArray.getDimension(R.styleable.FormatScaleView_num_size, 80 * nDisplayDensity) / nDisplayDensity;
            unitSize = typedArray.getDimension(R.styleable.FormatScaleView_unit_size, 16 * nDisplayDensity) / nDisplayDensity;
            // Returns the TypedArray for reuse; no attribute may be read from it after this.
            typedArray.recycle();
        } else{
            // Same values as the attribute fallbacks above: white text, number size 80 and unit
            // size 16.
            numColor = Color.WHITE;
            unitColor = Color.WHITE;
            numSize = 80.0F;
            unitSize = 16.0F;
        }

        // Each label field is re-read and null-checked before use, because the fields are public
        // and can be reassigned from outside.
        TextView textView = this.sizeLabel;
        if(textView == null){
            Preconditions.fail(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }));
        }
        textView.setTextColor(numColor);
        textView = this.sizeLabel;
        if(textView == null){
            Preconditions.fail(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }));
        }
        textView.setTextSize(numSize);

        textView = this.unitLabel;
        if(textView == null){
            Preconditions.fail(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }));
        }
        textView.setTextColor(unitColor);

        TextView unitTextView = this.unitLabel;
        if(unitTextView == null){
            Preconditions.fail(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }));
        }
        unitTextView.setTextSize(unitSize);
        // With all three fields still at -1 this lands in the final, empty branch.
        this.updateDisplay();
    }

    /**
     * Each branch sets the visibility of both containers, so switching modes never leaves the
     * other container showing.
     */
    public final void updateDisplay(){
        if(this.size >= 0L){
            View view = this.rightUnitContent;

            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.VISIBLE);
            view = this.dateUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            // INVISIBLE rather than GONE keeps the hidden container's space, so the view keeps its
            // size between modes.
            view.setVisibility(View.INVISIBLE);
            // The formatted size is split on single spaces; the remaining arguments go to
            // StringUtils.split unchanged.
            List split = StringUtils.split(FileSizeFormatter.INSTANCE.format(this.size, true), new String[]{
                    " "
            }, false, 0, 6);

            // Only a result of exactly two parts fills number and unit; any other count falls to
            // fixed strings below.
            if(split.size() == 2){
                TextView textView = this.sizeLabel;
                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText((CharSequence) split.get(0));
                textView = this.unitLabel;
                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText((CharSequence) split.get(1));
            } else{
                // Both labels get fixed decoded strings instead of the formatted size.
                TextView textView = this.sizeLabel;

                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
                textView = this.unitLabel;

                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
        } else if(this.degree >= 0){

            View view = this.rightUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.VISIBLE);

            view = this.dateUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.INVISIBLE);

            TextView textView = this.sizeLabel;
            if(textView == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            // Plain integer text: a degree of 37 shows as 37.
            textView.setText(String.valueOf(this.degree));
            textView = this.unitLabel;
            if(textView == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            String string = this.getContext().getString(R.string.centigrade_unit);
            textView.setText(string);
        } else if(this.saveTime >= 0L){
            View view = this.rightUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.INVISIBLE);

            view = this.dateUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.VISIBLE);
            // Example: saveTime 5,400,000 gives 90 whole minutes, so remain = 90 % 60 = 30 and
            // hour = 90 / 60 = 1; leftover seconds are dropped by integer division.
            long remain = this.saveTime / 60000L % 60L;
            long hour = this.saveTime / 60000L / 60L;
            String minuteStr;

            TextView textView = this.hourLabel;
            if(textView == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            // Hours of ten or more print as they are, with no upper limit, so 120 shows as 120;
            // smaller values go through Preconditions.format with a decoded pattern.
            if(hour >= 10L){
                minuteStr = String.valueOf(hour);
            } else{
                minuteStr = Preconditions.format(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }), hour);
            }
            textView.setText(minuteStr);

            textView = this.minuteLabel;
            if(textView == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            // Minutes here always lie between 0 and 59 because of the modulo above; single digits
            // take the same formatting path as small hours.
            if(remain >= 10L){
                minuteStr = String.valueOf(remain);
            } else{
                minuteStr = Preconditions.format(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }), remain);
            }
            textView.setText(minuteStr);
        } else{

            // Empty state when all three fields are negative: the number-and-unit container stays
            // visible.
            View view = this.rightUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.VISIBLE);

            view = this.dateUnitContent;
            if(view == null){
                Preconditions.fail(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            }
            view.setVisibility(View.INVISIBLE);

            // isInEditMode is true in the layout editor preview, where fixed decoded strings are
            // shown; at run time both labels are cleared.
            if(this.isInEditMode()){
                TextView textView = this.sizeLabel;
                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
                textView = this.unitLabel;
                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText(StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }));
            } else{
                TextView textView = this.sizeLabel;
                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText("");
                textView = this.unitLabel;
                if(textView == null){
                    Preconditions.fail(StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            }));
                }
                textView.setText("");
            }
        }

    }

    public final int getDegree(){
        return this.degree;
    }

    /**
     * Stores the degree and redraws; it shows only while size is negative, so setting it after a
     * non-negative size changes nothing visible.
     */
    public final void setDegree(int value){
        this.degree = value;
        this.updateDisplay();
    }

    public final long getSize(){
        return this.size;
    }

    /**
     * Any value of zero or more switches to size mode; a negative value lets degree or saveTime
     * show again.
     */
    public final void setSize(long value){
        this.size = value;
        this.updateDisplay();
    }

    public final long getSaveTime(){
        return this.saveTime;
    }

    /**
     * Shown only when size and degree are both negative.
     */
    public final void setSaveTime(long value){
        this.saveTime = value;
        this.updateDisplay();
    }
}
