/*
 * Gathers unrelated static helpers and three interface implementations in one class. The static
 * helpers cover starting coroutines and querying scopes, Compose Material color, shape, border and
 * alpha defaults read from token classes, 4x4 float matrix math, stream reading and an index bound
 * check. The matrix helpers share one layout, element (row, column) at index column*4+row: B and j
 * write it, and E, v and w read it. C and D pass any failure to o, which fails the completion and
 * rethrows through rethrow$. The instance methods run one step of an EncoderContext encoding and
 * build locales from the JVM default or a language tag.
 */
package kotlin.jvm.internal;

import androidx.activity.v_2;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.ContentColorKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.r3;
import androidx.compose.material3.y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.b0_2;
import androidx.compose.ui.text.font.z_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.i1_2;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.n0_2;

import tokens.OutlinedTokens;

public class n_2 implements encoder.Encoder, encoding.LocaleResolver, intl.LocaleProvider {
    /**
     * Two shared symbol objects labelled by their strings; no method in this class reads them.
     */
    public static final kotlinx.coroutines.internal.t_2 a_5 = new kotlinx.coroutines.internal.t_2("CONDITION_FALSE");
    public static final kotlinx.coroutines.internal.t_2 b_3 = new kotlinx.coroutines.internal.t_2("LIST_EMPTY");

    /**
     * Creates the coroutine from block and completion, passes it through v_2.Y and resumes it with
     * Unit. Any throwable from these steps goes to o, which always throws, so the throw null after
     * it is never reached.
     */
    public static final void C(functions.Function1 block, kotlin.coroutines.Continuation completion) {
        try {
            kotlin.coroutines.Continuation intercepted = v_2.Y(v_2.C(block, completion));
            dispatch.ResumeModeKt.resumeWithValue(null, Result.constructor_impl(kotlin.Unit.INSTANCE), intercepted);
            return;
        } catch (Throwable e) {
            o(e, completion);
            throw null;
        }
    }

    /**
     * Runs block with value and a q_2 frame built on continuation and context, and returns
     * whatever block returns. The value from ThreadContextKt.c is handed back to ThreadContextKt.a
     * in the finally block, so that step runs even when block throws.
     */
    public static final Object F(CoroutineContext context, Object value, Object countOrElement, functions.Function2 block,
            kotlin.coroutines.Continuation continuation) {
        Object oldValue = ThreadContextKt.c(context, countOrElement);
        Object result;
        try {
            kotlinx.coroutines.flow.internal.q_2 frame = new kotlinx.coroutines.flow.internal.q_2<>(continuation, context);
            t_2.c(2, block);
            result = block.invoke(value, frame);
        } finally {
            ThreadContextKt.a(context, oldValue);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /**
     * Builds a z_2 from resId and weight, with zeros and a new q_2 as the remaining arguments. A
     * null weight fails the Intrinsics check before anything is built.
     */
    public static z_2 e(int resId, androidx.compose.ui.text.font.r_2 weight) {
        Intrinsics.checkNotNullParameter(weight, "weight");
        return new z_2(resId, weight, 0, new androidx.compose.ui.text.font.q_2(), 0);
    }

    /**
     * Wraps in an f_2 the context formed by adding kotlinx.coroutines.internal.m_2.a to the job
     * that support.ResultKt.createJob returns.
     */
    public static final kotlinx.coroutines.internal.f_2 f() {
        i1_2 job = support.ResultKt.createJob();
        kotlinx.coroutines.scheduling.b scheduler = n0_2.a;
        CoroutineContext context = job.plus(kotlinx.coroutines.internal.m_2.a);
        return new kotlinx.coroutines.internal.f_2(context);
    }

    /**
     * Derives all four colors from SurfaceTokens. contentColor comes from ColorSchemeKt.c applied
     * to the container color, and both disabled values pass through b0_2.b with 0.38F.
     */
    public static androidx.compose.material3.r_2 h(Composer composer) {
        composer.e(-1589582123);
        long containerColor = ColorSchemeKt.f(tokens.SurfaceTokens.containerColor, composer);
        long contentColor = ColorSchemeKt.c(containerColor, composer);
        long disabledBase = b0_2.b(ColorSchemeKt.f(tokens.SurfaceTokens.disabledContainerColor, composer), 0.38F);
        functions.Function3 composableLambda = ComposerKt.a;
        long disabledContainerColor = r3.i(disabledBase,
                ColorSchemeKt.e((y_2) composer.K(ColorSchemeKt.a), tokens.SurfaceTokens.cornerFull));
        long disabledContentColor = b0_2.b(ColorSchemeKt.c(containerColor, composer), 0.38F);
        androidx.compose.material3.r_2 colors = new androidx.compose.material3.r_2(containerColor, contentColor,
                disabledContainerColor, disabledContentColor);
        // In each of these default builders, every composer.e call is matched by one composer.G
        // before the return. Keep them paired if a branch or early return is added.
        composer.G();
        return colors;
    }

    /**
     * Copies the six SurfaceTokens corner sizes into s_2, in order from extra small to full.
     */
    public static androidx.compose.material3.s_2 i(Composer composer) {
        composer.e(-574898487);
        float cornerExtraSmall = tokens.SurfaceTokens.cornerExtraSmall;
        float cornerSmall = tokens.SurfaceTokens.cornerSmall;
        float cornerMedium = tokens.SurfaceTokens.cornerMedium;
        float cornerLarge = tokens.SurfaceTokens.cornerLarge;
        float cornerExtraLarge = tokens.SurfaceTokens.cornerExtraLarge;
        float cornerFull = tokens.SurfaceTokens.cornerFull;
        functions.Function3 composableLambda = ComposerKt.a;
        androidx.compose.material3.s_2 shapes = new androidx.compose.material3.s_2(cornerExtraSmall, cornerSmall,
                cornerMedium, cornerLarge, cornerExtraLarge, cornerFull);
        composer.G();
        return shapes;
    }

    // Picks the alpha from the theme's lightness and the luminance of the current content color.
    public static float k(float highContrastAlpha, float lowContrastAlpha, Composer composer) {
        composer.e(-1528360391);
        functions.Function3 composableLambda = ComposerKt.a;
        long contentColor = ((b0_2) composer.K(ContentColorKt.a)).a;
        boolean isLight = ((androidx.compose.material.y_2) composer.K(ColorsKt.a)).k();
        double luminance = r3.t(contentColor);
        // Both branches choose lowContrastAlpha when luminance is exactly 0.5. For example, with
        // isLight true, !(0.5 > 0.5) is true, and with it false, !(0.5 < 0.5) is also true.
        float alpha = (isLight ? !(luminance > 0.5) : !(luminance < 0.5)) ? lowContrastAlpha : highContrastAlpha;
        composer.G();
        return alpha;
    }

    /**
     * Copies in 8192-byte chunks until read returns a negative count. A read of zero writes
     * nothing and loops again, and neither stream is closed or flushed here.
     */
    public static void m(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        while (true) {
            int read = input.read(buffer);
            if (read < 0) {
                return;
            }
            output.write(buffer, 0, read);
        }
    }

    /**
     * Builds an internal q_2 on continuation and its context, then returns as-is the result of
     * v_2.y0, passing that object as both of its first two arguments.
     */
    public static final Object n(functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        kotlinx.coroutines.internal.q_2 coroutine = new kotlinx.coroutines.internal.q_2<>(continuation,
                continuation.getContext());
        Object result = v_2.y0(coroutine, coroutine, block);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Same construction as h but from ContainerTokens, except that disabledContentColor is derived
     * from the contentColor already computed instead of calling ColorSchemeKt.c again.
     */
    public static androidx.compose.material3.r_2 p(Composer composer) {
        composer.e(139558303);
        long containerColor = ColorSchemeKt.f(tokens.ContainerTokens.containerColor, composer);
        long contentColor = ColorSchemeKt.c(containerColor, composer);
        long disabledBase = b0_2.b(ColorSchemeKt.f(tokens.ContainerTokens.disabledContainerColor, composer), 0.38F);
        functions.Function3 composableLambda = ComposerKt.a;
        long disabledContainerColor = r3.i(disabledBase,
                ColorSchemeKt.e((y_2) composer.K(ColorSchemeKt.a), tokens.ContainerTokens.cornerFull));
        long disabledContentColor = b0_2.b(contentColor, 0.38F);
        androidx.compose.material3.r_2 colors = new androidx.compose.material3.r_2(containerColor, contentColor,
                disabledContainerColor, disabledContentColor);
        composer.G();
        return colors;
    }

    /**
     * Takes the six corner sizes from ContainerTokens in the same order that i uses.
     */
    public static androidx.compose.material3.s_2 q(Composer composer) {
        composer.e(1154241939);
        float cornerExtraSmall = tokens.ContainerTokens.cornerExtraSmall;
        float cornerSmall = tokens.ContainerTokens.cornerSmall;
        float cornerMedium = tokens.ContainerTokens.cornerMedium;
        float cornerLarge = tokens.ContainerTokens.cornerLarge;
        float cornerExtraLarge = tokens.ContainerTokens.cornerExtraLarge;
        float cornerFull = tokens.ContainerTokens.cornerFull;
        functions.Function3 composableLambda = ComposerKt.a;
        androidx.compose.material3.s_2 shapes = new androidx.compose.material3.s_2(cornerExtraSmall, cornerSmall,
                cornerMedium, cornerLarge, cornerExtraLarge, cornerFull);
        composer.G();
        return shapes;
    }

    // Replaces the rect with the bounds of its four transformed corners.
    public static final void w(float[] matrix, geometry.Rect rect) {
        long topLeft = v(matrix, geometry.OffsetKt.Offset(rect.left, rect.top));
        long bottomLeft = v(matrix, geometry.OffsetKt.Offset(rect.left, rect.bottom));
        long topRight = v(matrix, geometry.OffsetKt.Offset(rect.right, rect.top));
        long bottomRight = v(matrix, geometry.OffsetKt.Offset(rect.right, rect.bottom));
        // Taking the minimum and maximum over all four corners keeps the bounds ordered under
        // flips and rotations. For example, with -1 at index 0 and the identity elsewhere, left 2
        // and right 5 become x values -2 and -5, giving left -5 and right -2.
        rect.left = Math.min(Math.min(geometry.OffsetValues.getX(topLeft), geometry.OffsetValues.getX(bottomLeft)),
                Math.min(geometry.OffsetValues.getX(topRight), geometry.OffsetValues.getX(bottomRight)));
        rect.top = Math.min(Math.min(geometry.OffsetValues.getY(topLeft), geometry.OffsetValues.getY(bottomLeft)),
                Math.min(geometry.OffsetValues.getY(topRight), geometry.OffsetValues.getY(bottomRight)));
        rect.right = Math.max(Math.max(geometry.OffsetValues.getX(topLeft), geometry.OffsetValues.getX(bottomLeft)),
                Math.max(geometry.OffsetValues.getX(topRight), geometry.OffsetValues.getX(bottomRight)));
        rect.bottom = Math.max(Math.max(geometry.OffsetValues.getY(topLeft), geometry.OffsetValues.getY(bottomLeft)),
                Math.max(geometry.OffsetValues.getY(topRight), geometry.OffsetValues.getY(bottomRight)));
    }

    public static androidx.compose.foundation.g_2 x(boolean enabled, Composer composer, int defaults) {
        composer.e(-392936593);
        // Bit 0 of defaults forces enabled to true. For example, defaults 1 with enabled false
        // still takes the focused outline color.
        boolean isEnabled = (defaults & 1) != 0 ? true : enabled;
        functions.Function3 composableLambda = ComposerKt.a;
        long color;
        if (isEnabled) {
            composer.e(-31428837);
            color = ColorSchemeKt.f(OutlinedTokens.focusedOutlineColor, composer);
        } else {
            composer.e(-31428766);
            color = r3.i(b0_2.b(ColorSchemeKt.f(OutlinedTokens.disabledOutlineColor, composer), 0.12F),
                    ColorSchemeKt.e((y_2) composer.K(ColorSchemeKt.a), OutlinedTokens.cornerSizeTop));
        }
        composer.G();
        b0_2 colorKey = new b0_2(color);
        composer.e(1157296644);
        boolean changed = composer.J(colorKey);
        Object remembered = composer.f();
        // The stroke is rebuilt only when J reports a change for colorKey or f returns the
        // Composer.a_2.a marker. Otherwise the stored stroke is reused and cast back to g_2.
        if (changed || remembered == Composer.a_2.a) {
            remembered = border.BorderStrokeFactory.create(OutlinedTokens.outlineWidth, color);
            composer.C(remembered);
        }
        composer.G();
        androidx.compose.foundation.g_2 borderStroke = (androidx.compose.foundation.g_2) remembered;
        composer.G();
        return borderStroke;
    }

    /**
     * Passes containerColor as both the first and the third color, so only the content color gets
     * a separately derived disabled value.
     */
    public static androidx.compose.material3.r_2 y(Composer composer) {
        composer.e(-1112362409);
        long containerColor = ColorSchemeKt.f(OutlinedTokens.containerColor, composer);
        long contentColor = ColorSchemeKt.c(containerColor, composer);
        long disabledContentColor = b0_2.b(contentColor, 0.38F);
        functions.Function3 composableLambda = ComposerKt.a;
        androidx.compose.material3.r_2 colors = new androidx.compose.material3.r_2(containerColor, contentColor,
                containerColor, disabledContentColor);
        composer.G();
        return colors;
    }

    /**
     * Fills the first four shape slots with cornerSize, and the last two with cornerSizeBottom and
     * then cornerSizeTop.
     */
    public static androidx.compose.material3.s_2 z(Composer composer) {
        composer.e(-97678773);
        float cornerSize = OutlinedTokens.cornerSize;
        float cornerSizeBottom = OutlinedTokens.cornerSizeBottom;
        float cornerSizeTop = OutlinedTokens.cornerSizeTop;
        functions.Function3 composableLambda = ComposerKt.a;
        androidx.compose.material3.s_2 shapes = new androidx.compose.material3.s_2(cornerSize, cornerSize, cornerSize,
                cornerSize, cornerSizeBottom, cornerSizeTop);
        composer.G();
        return shapes;
    }

    // Packs two leading digits into one codeword; otherwise latches to the mode found by look-ahead
    // or writes the current character.
    @Override
    public void encode(encoding.EncoderContext context) {
        // The digit scan below moves only this local copy. context.position changes only in the
        // digit-pair and single-character branches; the mode branches leave it in place.
        int position = context.position;
        String input = context.input;
        int length = input.length();
        int trueValue = 1;
        int digitCount = 0;
        // Counts consecutive digits from position, stopping at the first non-digit or at the end
        // of input. For example, "12a" gives 2, "1a" gives 1 and "a1" gives 0.
        if (position < length) {
            l1: while (true) {
                char c = input.charAt(position);
                while ((c >= '0' && c <= '9' ? 1 : 0) != 0 && position < length) {
                    digitCount++;
                    if (++position < length) {
                        continue l1;
                    }
                }
                break;
            }
        }
        // Two or more leading digits are packed into one codeword of value first*10 + second +
        // 130. For example, "47" writes 177 and advances the position by two; a longer digit run
        // is consumed two digits per call.
        if (digitCount >= 2) {
            int first = input.charAt(context.position);
            int second = input.charAt(context.position + 1);
            if ((first >= 48 && first <= 57 ? 1 : 0) == 0 || (second < 48 || second > 57 ? 0 : trueValue) == 0) {
                throw new IllegalArgumentException("not digits: " + (char) first + (char) second);
            }
            first -= 48;
            second -= 48;
            context.writeChar((char) (second + first * 10 + 130));
            context.position += 2;
            return;
        }
        int current = context.getCurrentChar();
        // Otherwise asks s_2.H which mode to use from the current position. A result of 0 leaves
        // context.mode alone and falls through to single-character output.
        int newMode = s_2.H(input, context.position, 0);
        // Each mode from 1 to 5 writes its own latch codeword and sets context.mode without
        // consuming input, so the next call starts at the same position. Any other value throws
        // IllegalStateException.
        if (newMode != 0) {
            if (newMode != 1) {
                if (newMode != 2) {
                    if (newMode != 3) {
                        if (newMode != 4) {
                            if (newMode != 5) {
                                throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(newMode)));
                            }
                            context.writeChar('\u00e7');
                            context.mode = 5;
                            return;
                        }
                        context.writeChar('\u00f0');
                        context.mode = 4;
                        return;
                    }
                    context.writeChar('\u00ee');
                    context.mode = 3;
                    return;
                }
                context.writeChar('\u00ef');
                context.mode = 2;
                return;
            }
            context.writeChar('\u00e6');
            context.mode = 1;
            return;
        }
        // A character accepted by s_2.D gets a 235 prefix followed by its value minus 128 plus
        // one; for example, 200 writes 235 then 73. Any other character is written as its value
        // plus one, so 'A' (65) writes 66.
        if (s_2.D((char) current)) {
            context.writeChar('\u00eb');
            current -= 128;
            context.writeChar((char) (current + 1));
            context.position++;
            return;
        }
        context.writeChar((char) (current + 1));
        context.position++;
    }

    /**
     * Reads the stream to its end into a buffer that starts at 8192 bytes, or at available() if
     * that is larger; for example, 20000 available gives a 20000-byte start. The stream is left
     * open.
     */
    public static final byte[] A(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
        m(input, buffer);
        byte[] bytes = buffer.toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
        return bytes;
    }

    /**
     * Writes the identity into the first 16 entries, placing element (row, column) at
     * column*4+row. The array must have at least 16 elements.
     */
    public static final void B(float[] matrix) {
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                matrix[column * 4 + row] = row == column ? 1.0F : 0.0F;
            }
        }
    }

    /**
     * Same flow as C, but block also receives receiver, and onCancellation is passed to
     * resumeWithValue instead of null.
     */
    public static final void D(functions.Function2 block, Object receiver, kotlin.coroutines.Continuation completion,
            functions.Function1 onCancellation) {
        try {
            kotlin.coroutines.Continuation intercepted = v_2.Y(v_2.D(block, receiver, completion));
            dispatch.ResumeModeKt.resumeWithValue(onCancellation, Result.constructor_impl(kotlin.Unit.INSTANCE),
                    intercepted);
            return;
        } catch (Throwable e) {
            o(e, completion);
            throw null;
        }
    }

    /**
     * Replaces the last column with the matrix applied to (x, y, 0, 1), which multiplies it on the
     * right by a translation; columns 0 to 2 are unchanged. For example, on the identity, E with 3
     * and 4 leaves entries 12 to 15 as 3, 4, 0, 1.
     */
    public static void E(float[] matrix, float x, float y) {
        float r0x = matrix[0] * x;
        float r0xy = matrix[4] * y + r0x;
        float r0 = matrix[8] * 0.0F + r0xy + matrix[12];
        float r1x = matrix[1] * x;
        float r1xy = matrix[5] * y + r1x;
        float r1 = matrix[9] * 0.0F + r1xy + matrix[13];
        float r2x = matrix[2] * x;
        float r2xy = matrix[6] * y + r2x;
        float r2 = matrix[10] * 0.0F + r2xy + matrix[14];
        float r3x = matrix[3] * x;
        float r3xy = matrix[7] * y + r3x;
        float r3w = matrix[11] * 0.0F + r3xy + matrix[15];
        matrix[12] = r0;
        matrix[13] = r1;
        matrix[14] = r2;
        matrix[15] = r3w;
    }

    /**
     * Uses context unchanged when it already holds an element under Job.b.a; otherwise it adds
     * v_2.i() before wrapping.
     */
    public static final kotlinx.coroutines.internal.f_2 d(CoroutineContext context) {
        return new kotlinx.coroutines.internal.f_2(context.get(Job.b.a) == null ? context.plus(v_2.i()) : context);
    }

    /**
     * Throws IllegalStateException naming the scope when its context has no element under Job.b.a;
     * otherwise it passes cause to that job's a method.
     */
    public static final void g(CoroutineScope scope, CancellationException cause) {
        CoroutineContext coroutineContext = scope.getCoroutineContext();
        int keyMarker = Job.j0;
        Job job = coroutineContext.get(Job.b.a);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope)
                    .toString());
        }
        job.a(cause);
    }

    /**
     * Returns a new 16-element identity in the layout that B writes, so each caller gets its own
     * array.
     */
    public static float[] j() {
        return new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                1.0F};
    }

    /**
     * Only a toIndex above size fails. toIndex equal to size passes, so l(5, 5) returns and l(6,
     * 5) throws.
     */
    public static final void l(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    // Fails the completion with the error, then rethrows it.
    public static final void o(Throwable e, kotlin.coroutines.Continuation completion) {
        try {
            completion.resumeWith(Result.constructor_impl(support.ResultKt.createFailure(e)));
            // Throwing e inside the try sends it straight to the catch, so rethrow$ rethrows e
            // unchanged. If resumeWith itself throws, that throwable propagates instead of e.
            throw e;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Both alphas are 0.38F, so the result is 0.38F whichever branch k takes.
     */
    public static float r(Composer composer) {
        composer.e(621183615);
        functions.Function3 composableLambda = ComposerKt.a;
        float alpha = k(0.38F, 0.38F, composer);
        composer.G();
        return alpha;
    }

    public static float s(Composer composer) {
        composer.e(629162431);
        functions.Function3 composableLambda = ComposerKt.a;
        float alpha = k(1.0F, 0.87F, composer);
        composer.G();
        return alpha;
    }

    public static float t(Composer composer) {
        composer.e(1999054879);
        functions.Function3 composableLambda = ComposerKt.a;
        float alpha = k(0.74F, 0.6F, composer);
        composer.G();
        return alpha;
    }

    /**
     * Returns job.b() when the context holds a job under Job.b.a, and true when it holds none.
     */
    public static final boolean u(CoroutineScope scope) {
        CoroutineContext coroutineContext = scope.getCoroutineContext();
        int keyMarker = Job.j0;
        Job job = coroutineContext.get(Job.b.a);
        return job != null ? job.b() : true;
    }

    // Maps a point through the 4x4 matrix with perspective division.
    public static final long v(float[] matrix, long point) {
        float x = geometry.OffsetValues.getX(point);
        float y = geometry.OffsetValues.getY(point);
        float wx = matrix[3] * x;
        // w is the fourth row applied to (x, y, 0, 1). For example, with the identity w is 1 and
        // (3, 4) maps to itself, while 10 at index 12 would give (13, 4).
        float inverseW = 1 / (matrix[7] * y + wx + matrix[15]);
        // When w is 0 the reciprocal is infinite and is replaced by 0, so with finite matrix
        // entries the point maps to (0, 0) rather than to infinity.
        if ((!Float.isInfinite(inverseW) && !Float.isNaN(inverseW) ? 1 : 0) == 0) {
            inverseW = 0.0F;
        }
        float xx = matrix[0] * x;
        float mappedX = (matrix[4] * y + xx + matrix[12]) * inverseW;
        float yx = matrix[1] * x;
        return geometry.OffsetKt.Offset(mappedX, (matrix[5] * y + yx + matrix[13]) * inverseW);
    }

    @Override
    public intl.LocaleList getLocaleList() {
        // Reads Locale.getDefault() on every call and wraps it through LocaleWrapper and
        // LocaleAdapter before building the LocaleList.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        intl.LocaleWrapper wrapper = new intl.LocaleWrapper(locale);
        List list = androidx.compose.foundation.e_2.w0(new intl.LocaleAdapter(wrapper));
        return new intl.LocaleList(list);
    }

    @Override
    public intl.LocaleWrapper forLanguageTag2(String languageTag) {
        Intrinsics.checkNotNullParameter(languageTag, "languageTag");
        // Locale.forLanguageTag does not throw on ill-formed tags; it keeps the parts it can
        // parse. For example, "en-US" gives language en and country US.
        Locale locale = Locale.forLanguageTag(languageTag);
        Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(languageTag)");
        return new intl.LocaleWrapper(locale);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
