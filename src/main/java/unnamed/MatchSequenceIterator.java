/*
 * Splits an input character sequence into the ranges that lie between delimiter matches and yields
 * each gap as an IntProgression. hasNext and next both call calculateNext when state is -1. next
 * then hands out the cached range and resets state to -1, so the following call searches again.
 * matchEnd marks where the current gap begins and nextSearchIndex marks where the finder resumes;
 * a nextSearchIndex of -1 means the tail range has already been produced, and the next calculation
 * sets state to 0.
 */
package unnamed;

import java.util.Iterator;
import kotlin.text.DelimitedRangesSequence;

import kotlin.Pair;

public final class MatchSequenceIterator implements Iterator, MappedMarker {
   public IntProgression nextState;
   public final DelimitedRangesSequence matcher;
   public int state;
   public int matchEnd;
   public int nextSearchIndex;

   public MatchSequenceIterator(DelimitedRangesSequence matcher) {
      this.matcher = matcher;
      this.state = -1;
      this.matchEnd = Checks.clampIndex(0, 0, ((CharSequence)matcher.input).length());
      this.nextSearchIndex = this.matchEnd;
   }

   // Computes the range up to the next match; state -1 = not computed, 0 = finished, 1 = ready
   public final void calculateNext() {
      DelimitedRangesSequence matcher = this.matcher;
      CharSequence input = (CharSequence)matcher.input;
      if (this.nextSearchIndex < 0) {
         this.state = 0;
         this.nextState = null;
         return;
      } else if (this.nextSearchIndex > input.length()) {
         // Searching has passed the end of the input, so the final gap runs from matchEnd through
         // the last character, and -1 ensures the next call finishes.
         this.nextState = new IntProgression(this.matchEnd, input.length() - 1, 1);
         this.nextSearchIndex = -1;
      } else {
         Pair match = (Pair)((Finder)matcher.finder).find(input, this.nextSearchIndex);
         if (match == null) {
            this.nextState = new IntProgression(this.matchEnd, input.length() - 1, 1);
            this.nextSearchIndex = -1;
         } else {
            int start = ((Number)match.getFirst()).intValue();
            int length = ((Number)match.getSecond()).intValue();
            // Example: with matchEnd 2 and a match at 5 of length 1, the gap runs from 2 up to 5,
            // matchEnd becomes 6 and the search resumes at 6. A zero-length match at 5 leaves
            // matchEnd at 5 but resumes at 6, so the same empty match is not found forever.
            this.nextState = Checks.rangeUntil(this.matchEnd, start);
            start = start + length;
            this.matchEnd = start;
            // An empty match advances the search by one character
            if (length == 0) {
               length = 1;
            } else {
               length = 0;
            }

            this.nextSearchIndex = start + length;
         }
      }

      this.state = 1;
   }

   @Override
   public final boolean hasNext() {
      if (this.state == -1) {
         this.calculateNext();
      }

      boolean ready;
      if (this.state == 1) {
         ready = true;
      } else {
         ready = false;
      }

      return ready;
   }

   @Override
   public final Object next() {
      if (this.state == -1) {
         this.calculateNext();
      }

      if (this.state == 0) {
         Logger2.throwNoSuchElement();
         return null;
      } else {
         IntProgression result = this.nextState;
         // Fails with NullPointerException if no range is cached, before the cache is cleared.
         result.getClass();
         this.nextState = null;
         this.state = -1;
         return result;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
