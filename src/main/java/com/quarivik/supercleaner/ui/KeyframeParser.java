/*
 * Reads a keyframe list from a JSON object through the moshi-style JsonReader, then links
 * neighbouring keyframes. Only the property matched by propertyNames is read, and any other
 * property is skipped. KeyframeFactory builds each keyframe, and linkKeyframes then fills end
 * frames and end values from the keyframe that follows.
 */
package com.quarivik.supercleaner.ui;

import java.io.IOException;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {
	public static JsonReader.Options propertyNames = JsonReader.Options.of("");

	public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, ParseLog logger, float scale, ValueCallback<T> callback, boolean isRaw) throws IOException {
		List<Keyframe<T>> keyframes = new ArrayList<>();
		// A string token stands for an expression, which is not supported, so the method warns and
		// returns the list empty.
		if (reader.peek() == JsonReader.Token.STRING) {
			logger.warning("Lottie doesn't support expressions.");
			return keyframes;
		}

		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.selectName(propertyNames)) {
				case 0:
					if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
						reader.beginArray();
						// An array that starts with a number is one static value, so it becomes a
						// single keyframe parsed with the flag false; an array of objects yields
						// one keyframe per element with the flag true.
						if (reader.peek() == JsonReader.Token.NUMBER) {
							keyframes.add(KeyframeFactory.parse(reader, logger, scale, callback, false, isRaw));
						} else {
							while (reader.hasNext()) {
								keyframes.add(KeyframeFactory.parse(
										reader, logger, scale, callback, true, isRaw));
							}
						}
						reader.endArray();
					} else {
						// A bare non-array value is also taken as a single keyframe.
						keyframes.add(KeyframeFactory.parse(reader, logger, scale, callback, false, isRaw));
					}
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();

		linkKeyframes(keyframes);

		return keyframes;
	}


	public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
		// Expects a non-empty list, because the last element is read after the loop.
		int size = keyframes.size();
		int i = 0;
		while (i < size - 1) {
			// Each keyframe ends where the next one starts; an unset end value is
			// taken from the start value of the next keyframe.
			Keyframe<T> keyframe = keyframes.get(i);
			Keyframe<T> nextKeyframe = keyframes.get(++i);
			// Example: start frames 0, 10 and 20 give end frames 10 and 20 to the first two
			// keyframes, and the last keeps its own.
			keyframe.endFrame = nextKeyframe.startFrame;

			if (keyframe.endValue == null && nextKeyframe.startValue != null) {
				keyframe.endValue = nextKeyframe.startValue;
				// A shape keyframe rebuilds its path once its end value has been filled in.
				if (keyframe instanceof ShapeKeyframe) {
					((ShapeKeyframe) keyframe).createPath();
				}
			}
		}

		Keyframe<T> lastKeyframe = keyframes.get(size - 1);
		// A lone keyframe is kept even when it lacks a value.
		if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
			// Drop a trailing keyframe that lacks a start or end value.
			keyframes.remove(lastKeyframe);
		}
	}
}
