/*
 * Collects one question's parts as text is read: number, stem, options, answer and analysis sit in
 * mutable buffers, and build turns them into a Question with trimmed text and a separate options
 * list. currentPart is a mutable marker that starts at stem and takes no part in equality, hashing
 * or text output, and type is always empty.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionBuilder {
    public String currentPart;
    public final String number;
    public final String type;
    public final StringBuilder stem;
    public final List options;
    public final StringBuilder answer;
    public final StringBuilder analysis;

    public QuestionBuilder(final String number) {
        this.stem = new StringBuilder();
        this.options = new ArrayList<>();
        this.answer = new StringBuilder();
        this.analysis = new StringBuilder();
        // getClass() throws NullPointerException for a null number before it is stored.
        number.getClass();
        this.number = number;
        this.type = "";
        this.currentPart = "stem";
    }

    public final Question build() {
        return new Question(
                number,
                type,
                StringsKt.trim(stem.toString()).toString(),
                CollectionsKt.toMutableList(options),
                StringsKt.trim(answer.toString()).toString(),
                StringsKt.trim(analysis.toString()).toString()
        );
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuestionBuilder)) {
            return false;
        }
        final QuestionBuilder questionBuilder = (QuestionBuilder) o;
        // StringBuilder uses identity for equality and hashing, so two builders are equal only
        // when they share the same buffers, whatever text those buffers hold.
        return Intrinsics.areEqual(this.number, questionBuilder.number)
                && Intrinsics.areEqual(this.type, questionBuilder.type)
                && Intrinsics.areEqual(this.stem, questionBuilder.stem)
                && Intrinsics.areEqual(this.options, questionBuilder.options)
                && Intrinsics.areEqual(this.answer, questionBuilder.answer)
                && Intrinsics.areEqual(this.analysis, questionBuilder.analysis);
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31, number first and analysis last, with no multiply
        // after analysis.
        int result = this.number.hashCode() * 31;
        result = (this.type.hashCode() + result) * 31;
        result = (this.stem.hashCode() + result) * 31;
        result = (this.options.hashCode() + result) * 31;
        result = (this.answer.hashCode() + result) * 31;
        return this.analysis.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Builder(no=" + this.number + ", type=" + this.type
                + ", stem=" + this.stem + ", options=" + this.options
                + ", answer=" + this.answer + ", analysis=" + this.analysis + ")";
    }
}
