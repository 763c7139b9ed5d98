/*
 * Collects unrelated helpers in one class. applyChain walks each two-way linked run of widgets on
 * one axis. It fills the run's cached totals once, then passes anchor variables, margins and
 * strength numbers to the system object's f, d, g and b calls. toJvmQualifiedName joins an owner
 * name with the string from toJvmSignature, which maps each parameter and the return type through
 * mapToJvmType. The s.c_2 methods read and write radius, shadow and padding values on the holder's
 * wrapped state, and setRadiusAndPadding always ends by calling updatePadding. getCodecSupport
 * scores a codec by its name prefix and the platform level, while getColorIfNotDefault and
 * runWithAttributeCheck wrap view styling calls.
 */
package app.di;

import android.content.res.ColorStateList;
import android.view.View;

import ec.c_2$c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import s.a_2$a;

public class WidgetHelper implements CodecSupportProvider, ExceptionDescriber, s.c_2 {
    /**
     * The class has no instance fields, so INSTANCE and FALLBACK are separate objects that behave
     * alike in every method here.
     */
    public static final WidgetHelper INSTANCE = new WidgetHelper();
    public static final FlagLimit ONE_SHOT = new FlagLimit(1);
    public static final WidgetHelper FALLBACK = new WidgetHelper();

    /**
     * Handles every chain stored on layout for one axis. Orientation 0 reads m0/p0 with anchor
     * offset 0; any other value reads n0/o0 with offset 2, so G[offset] and G[offset + 1] are a
     * widget's begin and end anchors on that axis. For each chain it fills the cached counts once,
     * then emits calls on system in several passes: anchors along the run, the last visible end,
     * weight pairs between matched widgets, and a final pass chosen by the head widget's style (0
     * spread, 1 spread inside, 2 packed).
     */
    public static void applyChain(w.f_2 layout, v.d_2 system, int orientation) {
        int offset;
        int count;
        w.b_2[] chains;
        if (orientation == 0) {
            count = layout.m0;
            chains = layout.p0;
            offset = 0;
        } else {
            count = layout.n0;
            chains = layout.o0;
            offset = 2;
        }
        for (int x = 0; x < count; x++) {
            w.b_2 chain = chains[x];
            // t marks a chain whose totals were already gathered, so the gathering walk runs only
            // once per chain, while the calls on system below are made on every call.
            boolean processed = chain.t;
            // Reset for each chain; it is read only in the last pass, and only when hidden widgets
            // trail the last visible one.
            v.h_2 lastEndVariable = null;
            if (!processed) {
                // o * 2 turns direction 0 into anchor index 0 and direction 1 into 2, matching
                // offset for the same axis.
                int dimCount = chain.o * 2;
                w.e_2 widget = chain.a;
                w.e_2 previous = widget;
                boolean done = false;
                while (!done) {
                    // i counts every widget in the run, while l below counts only those passing
                    // the X test.
                    chain.i++;
                    w.e_2[] nextWidgets = widget.d0;
                    int direction = chain.o;
                    // Clears this widget's forward links for the chain direction before they are
                    // rebuilt: d0 is written when the walk reaches the next widget, and c0 when
                    // the next matched widget is found. Stale links from an earlier pass therefore
                    // cannot survive.
                    nextWidgets[direction] = null;
                    widget.c0[direction] = null;
                    // A widget whose X is 8, the value the skip loops below treat as hidden, is
                    // still walked and linked but adds nothing to the counts, sizes or first and
                    // last visible markers.
                    if (widget.X != 8) {
                        chain.l++;
                        // The widget's size along the chain (o() for direction 0, i() for
                        // direction 1, nothing otherwise) is added to m only when h(direction) is
                        // not 3.
                        if (widget.h(direction) != 3) {
                            int size = chain.m;
                            int chainDirection = chain.o;
                            chain.m = size + (chainDirection == 0 ? widget.o() : chainDirection == 1 ? widget.i() : 0);
                        }
                        // Both anchor margins go into m and also into n. The outer margins of the
                        // first and last counted widgets are taken back out of m after the walk.
                        chain.m += widget.G[dimCount].b();
                        chain.m += widget.G[dimCount + 1].b();
                        chain.n += widget.G[dimCount].b();
                        chain.n += widget.G[dimCount + 1].b();
                        // b ends as the first widget that passed the X test and d as the last one.
                        if (chain.b == null) {
                            chain.b = widget;
                        }
                        chain.d = widget;
                        int[] behaviours = widget.J;
                        int chainDirection = chain.o;
                        // A widget with behaviour 3 and match mode 0, 3 or 2 is counted in j, and
                        // a positive weight is added to k. Only modes 0 and 3 are stored in h;
                        // they set q for a negative weight or r otherwise, so s can later record
                        // that both kinds were seen.
                        if (behaviours[chainDirection] == 3) {
                            int[] matchModes = widget.l;
                            if (matchModes[chainDirection] == 0 || matchModes[chainDirection] == 3 || matchModes[chainDirection] == 2) {
                                chain.j++;
                                float[] weights = widget.b0;
                                float weight = weights[chainDirection];
                                if (weight > 0.0F) {
                                    chain.k += weights[chainDirection];
                                }
                                if (widget.X != 8 && behaviours[chainDirection] == 3 && (matchModes[chainDirection] == 0 || matchModes[chainDirection] == 3)) {
                                    if (weight < 0.0F) {
                                        chain.q = true;
                                    } else {
                                        chain.r = true;
                                    }
                                    if (chain.h == null) {
                                        chain.h = new ArrayList<>();
                                    }
                                    chain.h.add(widget);
                                }
                                if (chain.f == null) {
                                    chain.f = widget;
                                }
                                // g is the previous matched widget. Pointing its c0 entry at this
                                // one builds a forward list through the matched widgets only.
                                w.e_2 lastMatch = chain.g;
                                if (lastMatch != null) {
                                    lastMatch.c0[chain.o] = widget;
                                }
                                chain.g = widget;
                            }
                        }
                    }
                    // On the first iteration previous equals widget, so no self-link is written.
                    if (previous != widget) {
                        previous.d0[chain.o] = widget;
                    }
                    // The next widget is the owner of this end anchor's target, accepted only if
                    // that widget's begin anchor points back at this one. A one-way connection
                    // ends the run, and widget keeps the final element so chain.c can take it.
                    w.c_2 nextTarget = widget.G[dimCount + 1].d;
                    w.e_2 next;
                    if (nextTarget != null) {
                        next = nextTarget.b;
                        w.c_2[] nextAnchors = next.G;
                        if (nextAnchors[dimCount].d == null || nextAnchors[dimCount].d.b != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                // Removes the run's outer margins from m. Example: A of size 100 with margins 8
                // and 4, then B of size 50 with margins 4 and 16, give m = 182; subtracting 8 and
                // 16 leaves 158, the two sizes plus the inner margins.
                w.e_2 firstVisible = chain.b;
                if (firstVisible != null) {
                    chain.m -= firstVisible.G[dimCount].b();
                }
                w.e_2 lastVisible = chain.d;
                if (lastVisible != null) {
                    chain.m -= lastVisible.G[dimCount + 1].b();
                }
                chain.c = widget;
                // e, the head, is the last widget when direction is 0 and p is set, and otherwise
                // the first widget a. Its Z or a0 picks the style below, and its U or V gives the
                // bias for the packed case.
                chain.e = (chain.o != 0 || !chain.p) ? chain.a : widget;
                // s is true only when the stored widgets had both a negative weight (q) and a
                // non-negative one (r).
                chain.s = chain.r && chain.q;
            }
            chain.t = true;
            w.e_2 first = chain.a;
            w.e_2 last = chain.c;
            w.e_2 firstVisibleWidget = chain.b;
            w.e_2 lastVisibleWidget = chain.d;
            w.e_2 head = chain.e;
            float totalWeights = chain.k;
            // When the layout's J entry for this axis is 2, each widget in the run is tied by f
            // calls to the layout's begin, and the layout's end is tied to the last widget's end.
            boolean isWrapContent = layout.J[orientation] == 2;
            boolean spread;
            boolean spreadInside;
            boolean packed;
            if (orientation == 0) {
                // Any style other than 0, 1 or 2 leaves all three flags false, so of the final
                // passes only the one for a single visible widget can run.
                int style = head.Z;
                spread = style == 0;
                spreadInside = style == 1;
                packed = style == 2;
            } else {
                int style = head.a0;
                spread = style == 0;
                spreadInside = style == 1;
                packed = style == 2;
            }
            // The second walk uses the same two-way link test as the gathering walk, but with
            // offset for the requested orientation rather than dimCount.
            w.e_2 widget = first;
            boolean done = false;
            while (!done) {
                w.c_2 begin = widget.G[offset];
                int strength = packed ? 1 : 4;
                int margin = begin.b();
                boolean isRatio = widget.J[orientation] == 3 && widget.l[orientation] == 0;
                w.c_2 beginTarget = begin.d;
                // For every widget but the first, the target anchor's own margin is added, so a
                // begin margin of 8 against a target margin of 4 gives 12.
                if (beginTarget != null && widget != first) {
                    margin = beginTarget.b() + margin;
                }
                // In packed mode, widgets after the first and the first visible one get strength 5
                // instead of 1.
                if (packed && widget != first && widget != firstVisibleWidget) {
                    strength = 5;
                }
                w.c_2 target = begin.d;
                // Each connected begin anchor gets two calls. The f call uses strength 6 for the
                // first visible widget and 8 for the others. The d call then uses the computed
                // strength, which becomes 5 for an isRatio widget outside packed mode.
                if (target != null) {
                    if (widget == firstVisibleWidget) {
                        system.f(begin.g, target.g, margin, 6);
                    } else {
                        system.f(begin.g, target.g, margin, 8);
                    }
                    int finalStrength = isRatio && !packed ? 5 : strength;
                    system.d(begin.g, begin.d.g, margin, finalStrength);
                }
                if (isWrapContent) {
                    if (widget.X != 8 && widget.J[orientation] == 3) {
                        w.c_2[] anchors = widget.G;
                        system.f(anchors[offset + 1].g, anchors[offset].g, 0, 5);
                    }
                    system.f(widget.G[offset].g, layout.G[offset].g, 0, 8);
                }
                w.c_2 nextTarget = widget.G[offset + 1].d;
                w.e_2 next;
                if (nextTarget != null) {
                    next = nextTarget.b;
                    w.c_2[] nextAnchors = next.G;
                    if (nextAnchors[offset].d == null || nextAnchors[offset].d.b != widget) {
                        next = null;
                    }
                } else {
                    next = null;
                }
                if (next != null) {
                    widget = next;
                } else {
                    done = true;
                }
            }
            // The end of the run is handled only when the last widget's end anchor is connected.
            // If the last visible widget's end targets the layout itself, it gets a d call with
            // the negated margin: strength 5 for a ratio widget outside packed mode, or 4 in
            // packed mode. It then gets a g call against the last widget's end target.
            if (lastVisibleWidget != null) {
                w.c_2[] lastAnchors = last.G;
                int endIndex = offset + 1;
                if (lastAnchors[endIndex].d != null) {
                    w.c_2 end = lastVisibleWidget.G[endIndex];
                    w.c_2 endTarget;
                    if (lastVisibleWidget.J[orientation] == 3 && lastVisibleWidget.l[orientation] == 0 && !packed && (endTarget = end.d).b == layout) {
                        system.d(end.g, endTarget.g, -end.b(), 5);
                    } else if (packed) {
                        w.c_2 target = end.d;
                        if (target.b == layout) {
                            system.d(end.g, target.g, -end.b(), 4);
                        }
                    }
                    system.g(end.g, last.G[endIndex].d.g, -end.b(), 6);
                }
            }
            if (isWrapContent) {
                int endIndex = offset + 1;
                v.h_2 parentEnd = layout.G[endIndex].g;
                w.c_2[] lastAnchors = last.G;
                // Keeps the layout's end at least the last widget's end plus that anchor's margin,
                // using the same strength 8 as the begin ties above.
                system.f(parentEnd, lastAnchors[endIndex].g, lastAnchors[endIndex].b(), 8);
            }
            // Pairs consecutive weighted widgets from h, one row per pair, so at least two entries
            // are needed. When negative weights were seen but not mixed with others, totalWeights
            // becomes the count j, and each negative weight is then treated as 1.
            ArrayList<w.e_2> weighted = chain.h;
            if (weighted != null) {
                int size = weighted.size();
                if (size > 1) {
                    if (chain.q && !chain.s) {
                        totalWeights = chain.j;
                    }
                    w.e_2 lastMatch = null;
                    float lastWeight = 0.0F;
                    for (int i = 0; i < size; i++) {
                        w.e_2 match = weighted.get(i);
                        float weight = match.b0[orientation];
                        // When signs are mixed, a negative-weight widget gets only a d call with
                        // strength 4 between its end and begin, and it is left out of the pairing.
                        if (weight < 0.0F) {
                            if (chain.s) {
                                w.c_2[] anchors = match.G;
                                system.d(anchors[offset + 1].g, anchors[offset].g, 0, 4);
                                continue;
                            }
                            weight = 1.0F;
                        }
                        // A zero weight gets a d call with strength 8 and is never paired, so
                        // lastMatch and lastWeight keep the previous weighted widget.
                        if (weight == 0.0F) {
                            w.c_2[] anchors = match.G;
                            system.d(anchors[offset + 1].g, anchors[offset].g, 0, 8);
                        } else {
                            if (lastMatch != null) {
                                w.c_2[] lastAnchors = lastMatch.G;
                                v.h_2 begin = lastAnchors[offset].g;
                                int endIndex = offset + 1;
                                v.h_2 end = lastAnchors[endIndex].g;
                                w.c_2[] anchors = match.G;
                                v.h_2 nextBegin = anchors[offset].g;
                                v.h_2 nextEnd = anchors[endIndex].g;
                                // Each row comes fresh from system.m() with constant b set to 0,
                                // and its entries are added through row.d.c before system.c(row)
                                // stores it.
                                v.b_2 row = system.m();
                                row.b = 0.0F;
                                // For weights 2 and 1 with a total of 3, ratio = (2/3) / (1/3) =
                                // 2, so the row holds begin − end + 2·nextEnd − 2·nextBegin. Equal
                                // weights or a zero total give coefficients 1 and −1 on both pairs
                                // instead.
                                if (totalWeights != 0.0F && lastWeight != weight) {
                                    if (lastWeight == 0.0F) {
                                        row.d.c(begin, 1.0F);
                                        row.d.c(end, -1.0F);
                                    } else if (weight == 0.0F) {
                                        row.d.c(nextBegin, 1.0F);
                                        row.d.c(nextEnd, -1.0F);
                                    } else {
                                        float ratio = lastWeight / totalWeights / (weight / totalWeights);
                                        row.d.c(begin, 1.0F);
                                        row.d.c(end, -1.0F);
                                        row.d.c(nextEnd, ratio);
                                        row.d.c(nextBegin, -ratio);
                                    }
                                } else {
                                    row.d.c(begin, 1.0F);
                                    row.d.c(end, -1.0F);
                                    row.d.c(nextEnd, 1.0F);
                                    row.d.c(nextBegin, -1.0F);
                                }
                                system.c(row);
                            }
                            lastWeight = weight;
                            lastMatch = match;
                        }
                    }
                }
            }
            // A single visible widget, or packed style, gets one b call from the first visible
            // begin to the last visible end, using bias U for orientation 0 or V otherwise from
            // the head and strength 7. The call is made only when both outer anchors of the run
            // have targets.
            if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || packed)) {
                w.c_2 begin = first.G[offset];
                int endIndex = offset + 1;
                w.c_2 end = last.G[endIndex];
                w.c_2 beginTarget = begin.d;
                v.h_2 beginTargetVariable;
                if (beginTarget != null) {
                    beginTargetVariable = beginTarget.g;
                } else {
                    beginTargetVariable = null;
                }
                w.c_2 endTarget = end.d;
                v.h_2 endTargetVariable;
                if (endTarget != null) {
                    endTargetVariable = endTarget.g;
                } else {
                    endTargetVariable = null;
                }
                w.c_2 firstBegin = firstVisibleWidget.G[offset];
                w.c_2 lastEnd = lastVisibleWidget.G[endIndex];
                if (beginTargetVariable != null && endTargetVariable != null) {
                    float bias = orientation == 0 ? head.U : head.V;
                    int beginMargin = firstBegin.b();
                    int endMargin = lastEnd.b();
                    system.b(firstBegin.g, beginTargetVariable, beginMargin, bias, endTargetVariable, lastEnd.g, endMargin, 7);
                }
            } else if (spread && firstVisibleWidget != null) {
                // applyFixedEquality holds when every widget in the run (i) is a matched one (j).
                // The per-widget b calls then use strength 8 instead of 5.
                int matchCount = chain.j;
                boolean applyFixedEquality = matchCount > 0 && chain.i == matchCount;
                w.e_2 previousVisible = firstVisibleWidget;
                w.e_2 next;
                for (w.e_2 current = previousVisible; current != null; current = next) {
                    // Skip hidden widgets.
                    for (next = current.d0[orientation]; next != null && next.X == 8; next = next.d0[orientation]) {}
                    // A widget followed by a visible one, or the last visible widget itself, is
                    // tied between its neighbours. Hidden widgets are still visited, but
                    // previousVisible moves only past widgets that pass the X test.
                    if (next != null || current == lastVisibleWidget) {
                        w.c_2 beginAnchor = current.G[offset];
                        v.h_2 begin = beginAnchor.g;
                        w.c_2 beginTarget = beginAnchor.d;
                        v.h_2 beginTargetVariable;
                        if (beginTarget != null) {
                            beginTargetVariable = beginTarget.g;
                        } else {
                            beginTargetVariable = null;
                        }
                        // The begin target is the previous visible widget's end. For the first
                        // visible widget it is instead the begin target of the run's first widget,
                        // which may be null and then skips the call.
                        if (previousVisible != current) {
                            beginTargetVariable = previousVisible.G[offset + 1].g;
                        } else if (current == firstVisibleWidget && previousVisible == current) {
                            w.c_2[] firstAnchors = first.G;
                            if (firstAnchors[offset].d != null) {
                                beginTargetVariable = firstAnchors[offset].d.g;
                            } else {
                                beginTargetVariable = null;
                            }
                        }
                        int beginMargin = beginAnchor.b();
                        w.c_2[] anchors = current.G;
                        int endIndex = offset + 1;
                        int endMargin = anchors[endIndex].b();
                        v.h_2 endTargetVariable;
                        v.h_2 end;
                        w.c_2 endTargetAnchor;
                        if (next != null) {
                            endTargetAnchor = next.G[offset];
                            endTargetVariable = endTargetAnchor.g;
                            end = current.G[endIndex].g;
                        } else {
                            endTargetAnchor = last.G[endIndex].d;
                            if (endTargetAnchor != null) {
                                endTargetVariable = endTargetAnchor.g;
                            } else {
                                endTargetVariable = null;
                            }
                            end = current.G[endIndex].g;
                        }
                        // The end margin adds the target anchor's own margin, and the begin margin
                        // adds the previous visible widget's end margin.
                        if (endTargetAnchor != null) {
                            endMargin += endTargetAnchor.b();
                        }
                        if (previousVisible != null) {
                            beginMargin += previousVisible.G[endIndex].b();
                        }
                        // For the first visible widget the begin margin is reset to its own begin
                        // margin, dropping the additions above; the last visible widget uses only
                        // its own end margin.
                        if (begin != null && beginTargetVariable != null && endTargetVariable != null && end != null) {
                            if (current == firstVisibleWidget) {
                                beginMargin = firstVisibleWidget.G[offset].b();
                            }
                            system.b(begin, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end,
                                    current == lastVisibleWidget ? lastVisibleWidget.G[endIndex].b() : endMargin,
                                    applyFixedEquality ? 8 : 5);
                        }
                    }
                    if (current.X != 8) {
                        previousVisible = current;
                    }
                }
            } else if (spreadInside && firstVisibleWidget != null) {
                // Only the interior visible widgets are tied here. The first and last visible
                // widgets are skipped and are pinned to the run's outer targets after the loop.
                int matchCount = chain.j;
                boolean applyFixedEquality = matchCount > 0 && chain.i == matchCount;
                w.e_2 current = firstVisibleWidget;
                w.e_2 previousVisible = current;
                w.e_2 next;
                for (; current != null; current = next) {
                    // Skip hidden widgets.
                    for (next = current.d0[orientation]; next != null && next.X == 8; next = next.d0[orientation]) {}
                    if (current != firstVisibleWidget && current != lastVisibleWidget && next != null) {
                        // When the next visible widget is the last one, next is cleared. The end
                        // target then comes from the last visible widget's begin anchor, and end
                        // comes from the current widget's end.
                        if (next == lastVisibleWidget) {
                            next = null;
                        }
                        w.c_2 beginAnchor = current.G[offset];
                        v.h_2 begin = beginAnchor.g;
                        w.c_2[] previousAnchors = previousVisible.G;
                        int endIndex = offset + 1;
                        v.h_2 beginTargetVariable = previousAnchors[endIndex].g;
                        int beginMargin = beginAnchor.b();
                        int endMargin = current.G[endIndex].b();
                        w.c_2 endTargetAnchor;
                        v.h_2 endTargetVariable;
                        v.h_2 end;
                        if (next != null) {
                            endTargetAnchor = next.G[offset];
                            endTargetVariable = endTargetAnchor.g;
                            w.c_2 target = endTargetAnchor.d;
                            if (target != null) {
                                end = target.g;
                            } else {
                                end = null;
                            }
                        } else {
                            endTargetAnchor = lastVisibleWidget.G[offset];
                            if (endTargetAnchor != null) {
                                endTargetVariable = endTargetAnchor.g;
                            } else {
                                endTargetVariable = null;
                            }
                            end = current.G[endIndex].g;
                        }
                        int finalEndMargin = endTargetAnchor != null ? endTargetAnchor.b() + endMargin : endMargin;
                        int finalBeginMargin = previousVisible.G[endIndex].b() + beginMargin;
                        int strength = applyFixedEquality ? 8 : 4;
                        if (begin != null && beginTargetVariable != null && endTargetVariable != null && end != null) {
                            system.b(begin, beginTargetVariable, finalBeginMargin, 0.5F, endTargetVariable, end, finalEndMargin, strength);
                        }
                    }
                    if (current.X != 8) {
                        previousVisible = current;
                    }
                }
                // Outer ends for spread inside. With several visible widgets, each outer one gets
                // a d call of strength 5 toward the run's outer target. With only one visible
                // widget, a centred b call with bias 0.5 is used when both targets exist.
                w.c_2 begin = firstVisibleWidget.G[offset];
                w.c_2 beginTarget = first.G[offset].d;
                int endIndex = offset + 1;
                w.c_2 end = lastVisibleWidget.G[endIndex];
                w.c_2 endTarget = last.G[endIndex].d;
                if (beginTarget != null) {
                    if (firstVisibleWidget != lastVisibleWidget) {
                        system.d(begin.g, beginTarget.g, begin.b(), 5);
                    } else if (endTarget != null) {
                        system.b(begin.g, beginTarget.g, begin.b(), 0.5F, end.g, endTarget.g, end.b(), 5);
                    }
                }
                if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                    system.d(end.g, endTarget.g, -end.b(), 5);
                }
            }
            // Final pass for spread and spread inside with at least two visible widgets: one b
            // call at bias 0.5 between the first visible begin and the last visible end. When
            // hidden widgets trail the last visible one, the end target comes from the last
            // widget's end target; it stays null if that anchor is unconnected, which skips the
            // call.
            if ((spread || spreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                w.c_2[] firstAnchors = firstVisibleWidget.G;
                w.c_2 begin = firstAnchors[offset];
                w.c_2[] lastAnchors = lastVisibleWidget.G;
                int endIndex = offset + 1;
                w.c_2 end = lastAnchors[endIndex];
                w.c_2 beginTarget = begin.d;
                v.h_2 beginTargetVariable;
                if (beginTarget != null) {
                    beginTargetVariable = beginTarget.g;
                } else {
                    beginTargetVariable = null;
                }
                w.c_2 endTarget = end.d;
                v.h_2 endTargetVariable;
                if (endTarget != null) {
                    endTargetVariable = endTarget.g;
                } else {
                    endTargetVariable = null;
                }
                if (last != lastVisibleWidget) {
                    w.c_2 lastEndTarget = last.G[endIndex].d;
                    if (lastEndTarget != null) {
                        lastEndVariable = lastEndTarget.g;
                    }
                    endTargetVariable = lastEndVariable;
                }
                if (firstVisibleWidget == lastVisibleWidget) {
                    begin = firstAnchors[offset];
                    end = firstAnchors[endIndex];
                }
                if (beginTargetVariable != null && endTargetVariable != null) {
                    int beginMargin = begin.b();
                    int endMargin = lastVisibleWidget.G[endIndex].b();
                    system.b(begin.g, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.g, endMargin, 5);
                }
            }
        }
    }

    /**
     * Builds a signature string: an optional name (<init> for an oa.j_2), the mapped parameter
     * types in parentheses, and an optional return part. defaults is a bit mask in which bit 1
     * forces withReturnType and bit 2 forces the name. The value 3 passed by toJvmQualifiedName
     * therefore yields both, even though it passes false for each flag.
     */
    public static String toJvmSignature(oa.q_2 functionDescriptor, boolean withReturnType, boolean withName, int defaults) {
        // Starts as 1, so an oa.j_2 descriptor asked for a return type always ends with V.
        int appendVoid = 1;
        // The bits of defaults select default values for the flags.
        if ((defaults & 1) != 0) {
            withReturnType = true;
        }
        boolean includeName = (defaults & 2) != 0 ? true : withName;
        ba.m_2.f(functionDescriptor, "$receiver");
        StringBuilder builder = new StringBuilder();
        if (includeName) {
            String name;
            if (functionDescriptor instanceof oa.j_2) {
                name = "<init>";
            } else {
                name = functionDescriptor.e().t;
                ba.m_2.b(name, "name.asString()");
            }
            builder.append(name);
        }
        builder.append("(");
        Iterator<oa.o0_2> iterator = functionDescriptor.m().iterator();
        while (iterator.hasNext()) {
            oa.n0_2 parameter = (oa.o0_2) iterator.next();
            ba.m_2.b(parameter, "parameter");
            yb.x_2 kotlinType = parameter.c();
            ba.m_2.b(kotlinType, "parameter.type");
            builder.append(mapToJvmType(kotlinType));
        }
        builder.append(")");
        if (withReturnType) {
            if (!(functionDescriptor instanceof oa.j_2)) {
                yb.x_2 returnType = functionDescriptor.l();
                // A null return type calls ba.m_2.k() and then executes throw null, which raises
                // NullPointerException if that call returns normally.
                if (returnType == null) {
                    ba.m_2.k();
                    throw null;
                }
                // When la.f_2.J accepts the return type, V is written unless yb.s0_2.d also
                // accepts it or the descriptor is an oa.c0_2, in which case the mapped type is
                // written. Any other return type is always mapped.
                if (la.f_2.J(returnType)) {
                    yb.x_2 unitType = functionDescriptor.l();
                    if (unitType == null) {
                        ba.m_2.k();
                        throw null;
                    }
                    if (yb.s0_2.d(unitType) || functionDescriptor instanceof oa.c0_2) {
                        appendVoid = 0;
                    }
                } else {
                    appendVoid = 0;
                }
            }
            if (appendVoid != 0) {
                builder.append("V");
            } else {
                yb.x_2 returnType = functionDescriptor.l();
                if (returnType == null) {
                    ba.m_2.k();
                    throw null;
                }
                builder.append(mapToJvmType(returnType));
            }
        }
        String signature = builder.toString();
        ba.m_2.b(signature, "StringBuilder().apply(builderAction).toString()");
        return signature;
    }

    /**
     * Returns null when mb.e_2.p accepts the descriptor, when its container is not an oa.e_2, when
     * the container's name has u set, or when a_6() is not an oa.f0_2. Otherwise the owner name
     * comes from the class map's id for the container's fq name, or from e.a_2.j when the map has
     * none. The result is that name, a dot, and the signature with name and return type.
     */
    public static final String toJvmQualifiedName(oa.a_2 $receiver) {
        ba.m_2.f($receiver, "$receiver");
        if (mb.e_2.p($receiver)) {
            return null;
        }
        oa.k_2 container = $receiver.b_5();
        oa.e_2 classDescriptor = (oa.e_2) (!(container instanceof oa.e_2) ? null : container);
        if (classDescriptor != null) {
            jb.d_2 name = classDescriptor.e();
            ba.m_2.b(name, "classDescriptor.name");
            if (name.u) {
                return null;
            }
            oa.a_2 original = $receiver.a_6();
            oa.f0_2 simpleFunctionDescriptor = (oa.f0_2) (!(original instanceof oa.f0_2) ? null : original);
            if (simpleFunctionDescriptor != null) {
                String signature = toJvmSignature(simpleFunctionDescriptor, false, false, 3);
                na.c_2 classMap = na.c_2.k;
                jb.c_2 fqName = pb.b_2.h(classDescriptor).a;
                ba.m_2.b(fqName, "fqNameSafe.toUnsafe()");
                jb.a_2 classId = classMap.j(fqName);
                String internalName;
                if (classId != null) {
                    internalName = qb.b_2.a(classId).a;
                    ba.m_2.b(internalName, "JvmClassName.byClassId(it).internalName");
                } else {
                    internalName = e.a_2.j(classDescriptor, cb.t_2.a, false);
                }
                ba.m_2.f(internalName, "internalName");
                return internalName + "." + signature;
            }
        }
        return null;
    }

    /**
     * The default color is used as the fallback, so a state with no entry and a state whose color
     * equals the default both give null; only a different color is boxed and returned.
     */
    public static final Integer getColorIfNotDefault(ColorStateList colorStateList, int[] states) {
        int colorForState = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
        if (!(colorForState != colorStateList.getDefaultColor())) {
            return null;
        }
        return Integer.valueOf(colorForState);
    }

    /**
     * Delegates to e.a_2.n with fixed factory, mode, configuration and c_2$c.u arguments and a
     * false flag, casting the result to cb.i_2.
     */
    public static final cb.i_2 mapToJvmType(yb.x_2 $receiver) {
        ba.m_2.f($receiver, "$receiver");
        cb.k_2 factory = cb.k_2.t;
        cb.u_2 mode = cb.u_2.j;
        cb.t_2 configuration = cb.t_2.a;
        int typeFlags = ec.c_2.a;
        return (cb.i_2) e.a_2.n($receiver, factory, mode, configuration, c_2$c.u, false);
    }

    /**
     * Runs the action and turns an IllegalArgumentException into a new one that names the view's
     * class and the resource name of attr, keeping the original as its cause. Other exception
     * types pass through unchanged.
     */
    public static final void runWithAttributeCheck(View view, int attr, aa.a_2 attributeAction) {
        try {
            attributeAction.b();
        } catch (IllegalArgumentException e) {
            StringBuilder sbA = unnamed.StringBuilders.of("This ");
            sbA.append(view.getClass().getSimpleName());
            sbA.append(" is missing an attribute. ");
            sbA.append("Add it to its style, or make the style inherit from ");
            sbA.append(view.getResources().getResourceName(attr));
            sbA.append('.');
            throw new IllegalArgumentException(sbA.toString(), e);
        }
    }

    /**
     * holder must be an a_2$a. Its field a is cast to s.d_2, so any other holder type fails with
     * ClassCastException.
     */
    public s.d_2 unwrapState(s.b_2 holder) {
        return (s.d_2) ((a_2$a) holder).a;
    }

    /**
     * The radius stored in e is the value that setRadiusAndPadding writes.
     */
    public float getCornerRadius(s.b_2 holder) {
        return unwrapState(holder).e;
    }

    /**
     * updatePadding passes this a value, together with the radius, to s.e_2.a and s.e_2.b.
     */
    public float getShadowSize(s.b_2 holder) {
        return unwrapState(holder).a;
    }

    /**
     * Returns 1 for names starting with OMX.google or c2.android, and 0 for any other name at
     * sdkInt 26 or above. Below 26, only OMX.MTK.AUDIO.DECODER.RAW gets -1, and every other name
     * gets 0.
     */
    @Override
    public int getCodecSupport(Object codecInfo) {
        CodecInfo info = (CodecInfo) codecInfo;
        Pattern pattern = CodecPatterns.pattern;
        String str = info.name;
        boolean startsWith = str.startsWith("OMX.google");
        int support = 0;
        if (!startsWith && !str.startsWith("c2.android")) {
            if (Util.sdkInt < 26) {
                if (!str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return 0;
                }
                support = -1;
            }
        } else {
            support = 1;
        }
        return support;
    }

    /**
     * Writes the radius, the compat padding flag and the corner-overlap flag into the state,
     * calling c(null) and invalidateSelf() only when at least one of them differs from the stored
     * value. Repeated calls with the same inputs skip those two calls, but the padding is
     * recomputed every time.
     */
    public void setRadiusAndPadding(s.b_2 holder, float radius) {
        s.d_2 unwrapState = unwrapState(holder);
        a_2$a CVD = (a_2$a) holder;
        boolean useCompatPadding = CVD.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = CVD.a();
        if (radius != unwrapState.e || unwrapState.f != useCompatPadding || unwrapState.g != preventCornerOverlap) {
            unwrapState.e = radius;
            unwrapState.f = useCompatPadding;
            unwrapState.g = preventCornerOverlap;
            unwrapState.c(null);
            unwrapState.invalidateSelf();
        }
        updatePadding(holder);
    }

    /**
     * Without compat padding, all four values passed to b are zero. Otherwise s.e_2.a gives the
     * horizontal value and s.e_2.b the vertical one, from the radius, a and the corner-overlap
     * flag. Each is rounded up with Math.ceil, so 12.2 becomes 13, and they are passed as
     * (horizontal, vertical, horizontal, vertical).
     */
    public void updatePadding(s.b_2 holder) {
        a_2$a CVD = (a_2$a) holder;
        if (!CVD.this$0.getUseCompatPadding()) {
            CVD.b(0, 0, 0, 0);
            return;
        }
        float radius = unwrapState(holder).e;
        float fuseCompatPadding = unwrapState(holder).a;
        int fhorizontal = (int) Math.ceil(s.e_2.a(radius, fuseCompatPadding, CVD.a()));
        int fvertical = (int) Math.ceil(s.e_2.b(radius, fuseCompatPadding, CVD.a()));
        CVD.b(fhorizontal, fvertical, fhorizontal, fvertical);
    }

    /**
     * Casts obj to Exception, so a non-Exception argument raises ClassCastException. It returns
     * the same constant string whatever the exception holds.
     */
    @Override
    public Object describeException(Object obj) {
        Exception exception = (Exception) obj;
        return "";
    }
}
