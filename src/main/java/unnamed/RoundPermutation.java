/*
 * Runs one fixed Boolean circuit over the integer words of a CipherState, combining them with AND,
 * OR, XOR and AND-NOT and writing the results back into the same words. These operators act on
 * each bit position separately, so every bit lane of the words evaluates the same circuit
 * independently. The constructor keeps a reference to the state, and transformBlock then executes a
 * single straight-line sequence of assignments. Many words serve as scratch that is overwritten
 * and re-read several times, so the order of the statements decides which value each read sees.
 * The results stay in the state object rather than being returned.
 */
package unnamed;

/**
 * Holds no data of its own besides the state reference, and each transformBlock call mutates that
 * referenced object in place. Two calls in a row therefore apply the circuit twice, the second
 * time to the already-updated words.
 */
final class RoundPermutation implements BlockTransform {

  /**
   * Stores the given reference without copying, so the permutation reads and writes the caller's
   * CipherState. A null argument is accepted here and only fails with a NullPointerException when
   * transformBlock first reads a state word.
   */
  RoundPermutation(final CipherState state) {
    this.state = state;
  }

  /** Applies a fixed network of AND, OR, XOR and NOT operations to the shared state words. */
  @Override
  public final void transformBlock(final byte[] input, final byte[] output) {
    // Bit lane example: with w29 = 1 and w45 = 0 the term is 1, and the next line flips that lane
    // of w149. Any lane with w45 = 1 leaves w149 unchanged. w118 is scratch and is overwritten two
    // lines later.
    state.w118 = state.w29 & ~state.w45;
    state.w149 ^= state.w118;
    // w118 is reused for a second value after the previous XOR has consumed its first one. This
    // value, (w53 | w45) ^ w103, is not read again until w37 has been updated, where it is
    // combined with w37 by AND-NOT.
    state.w118 = state.w53 | state.w45;
    state.w118 ^= state.w103;
    // w88 = w45 ^ w29 is captured before any of its inputs change. It feeds w141 and w77 now and
    // is combined with the updated w37 much later.
    state.w88 = state.w45 ^ state.w29;
    state.w141 = state.w88 ^ state.w53;
    state.w77 = state.w88 & ~state.w53;
    state.w139 = state.w45 & state.w29;
    // Together with the next XOR this reduces to w139 & w53. A lane with w139 = 1 and w53 = 1
    // gives 0 ^ 1 = 1, a lane with w53 = 0 gives 1 ^ 1 = 0, and lanes with w139 = 0 stay 0.
    state.w140 = state.w139 & ~state.w53;
    state.w140 ^= state.w139;
    // w159 and w112 both start from w53 | w139 but are kept in separate words, because w159 is
    // XORed with w103 next while w112 is later extended with w37.
    state.w159 = state.w53 | state.w139;
    state.w159 ^= state.w103;
    state.w112 = state.w53 | state.w139;
    state.w104 = ~state.w139 & state.w29;
    state.w67 = state.w53 | state.w104;
    state.w67 ^= state.w103;
    // w164 and w129 start from the same term w139 & ~w53 but are XORed with different words, w45
    // and w29, so each needs its own copy.
    state.w164 = state.w139 & ~state.w53;
    state.w164 ^= state.w45;
    state.w129 = state.w139 & ~state.w53;
    state.w129 ^= state.w29;
    // w82 is rebuilt from its own prior contents before anything else here reads it. The result
    // reaches w7 through the w72 chain a few lines below.
    state.w82 = ~state.w34 & state.w82;
    state.w82 ^= state.w99;
    state.w72 |= state.w34;
    state.w72 ^= state.w100;
    // Reads w50 as it stands on entry. w50 is only replaced much later, when the w142 result is
    // XORed into it, so moving that update earlier would change this term.
    state.w72 = state.w50 & ~state.w72;
    state.w72 ^= state.w82;
    // First update of w7. Every read of w7 from here until its second update near the end sees
    // this value, including the ANDs that gate the w37-based terms.
    state.w7 ^= state.w72;
    state.w72 = state.w26 & state.w34;
    state.w72 ^= state.w2;
    // A chain of XOR accumulations in which w72 flows into w133, then w73, w85 and finally w25.
    // Each step uses the value just produced, so the updated w25 depends on every word in the
    // chain and drives most of the following block.
    state.w133 ^= state.w72;
    state.w73 ^= state.w133;
    state.w85 ^= state.w73;
    state.w25 ^= state.w85;
    state.w85 = state.w17 & ~state.w25;
    // w73 and w133 both begin as w25 | w17. w73 is kept for later, while w133 is XORed with w17
    // next, which reduces it to w25 & ~w17 (lane w25 = 1, w17 = 1: 1 ^ 1 = 0). It is then masked
    // by w33 and by ~w9.
    state.w73 = state.w25 | state.w17;
    state.w133 = state.w25 | state.w17;
    state.w133 ^= state.w17;
    state.w133 = state.w33 & ~state.w133;
    state.w133 = ~state.w9 & state.w133;
    // w106 picks up the new w25 here, before w155 is XORed into it further down.
    state.w106 = state.w25 | state.w106;
    state.w117 = ~state.w34 & state.w117;
    state.w117 ^= state.w155;
    // w117 passes into w132 and then into w57. The updated w57 is one of the most reused inputs of
    // the following block, together with w41, w33 and w3.
    state.w132 ^= state.w117;
    state.w57 ^= state.w132;
    // w132 now holds w57 & w41, replacing contents that were consumed by the XOR into w57 just
    // before.
    state.w132 = state.w57 & state.w41;
    state.w147 ^= state.w132;
    // After the OR with w3 and the XOR with w57, lanes where w3 is 1 hold the complement of w57.
    // The other lanes hold the old w147 ^ w132 ^ w57.
    state.w147 |= state.w3;
    state.w147 ^= state.w57;
    // With the next XOR, w117 becomes (w33 & w132) ^ w132, which equals w132 & ~w33. For example,
    // a lane with w132 = 1 and w33 = 0 gives 0 ^ 1 = 1.
    state.w117 = state.w33 & state.w132;
    state.w117 ^= state.w132;
    state.w102 ^= state.w117;
    state.w102 = state.w25 | state.w102;
    state.w117 = state.w41 & ~state.w132;
    // w155 and w72 receive the identical value w33 & ~w117. They diverge at once: w72 is applied
    // to w3 by AND-NOT, while w155 is later XORed with w66.
    state.w155 = state.w33 & ~state.w117;
    state.w72 = state.w33 & ~state.w117;
    state.w72 = state.w3 & ~state.w72;
    state.w82 = state.w117 ^ state.w33;
    // After the next line w100 is w33 & w41 & ~w57, and w99 then keeps the lanes of w3 where that
    // term is 0.
    state.w100 = state.w41 & ~state.w57;
    state.w100 = state.w33 & state.w100;
    state.w99 = state.w3 & ~state.w100;
    // w119 is updated in place with w57 and read only through w74 before being overwritten by w33
    // & w57.
    state.w119 ^= state.w57;
    state.w74 = state.w119 | state.w3;
    state.w74 = state.w25 | state.w74;
    state.w74 ^= state.w119;
    // The OR with w49 sets every lane where w49 is 1. In those lanes, the value later XORed into
    // w14 is the complement of w124.
    state.w74 = state.w49 | state.w74;
    state.w119 = state.w33 & state.w57;
    state.w56 = state.w119 & ~state.w3;
    state.w124 = state.w57 & ~state.w41;
    state.w154 ^= state.w124;
    state.w124 = state.w3 & state.w154;
    state.w124 = state.w25 | state.w124;
    // w138 = w57 | w41 is accumulated into w66 and then into w72, which at this point holds w3 &
    // ~(w33 & ~w117).
    state.w138 = state.w57 | state.w41;
    state.w66 ^= state.w138;
    state.w72 ^= state.w66;
    state.w102 ^= state.w72;
    state.w99 ^= state.w138;
    state.w99 = ~state.w25 & state.w99;
    state.w72 = state.w3 & ~state.w57;
    // w66 is redefined as w57 ^ w41 only after its previous value has been consumed by the XOR
    // into w72. Every later use in this block reads the new value.
    state.w66 = state.w57 ^ state.w41;
    state.w81 = state.w33 & state.w66;
    state.w81 ^= state.w117;
    state.w81 = state.w3 & ~state.w81;
    state.w81 ^= state.w119;
    state.w81 = ~state.w25 & state.w81;
    state.w81 ^= state.w56;
    // After the OR with w49 and the XOR with w102, w81 is folded into w105. w105 is later read
    // only as a mask, through AND-NOT or OR, in the w123, w96, w137 and w141 terms.
    state.w81 = state.w49 | state.w81;
    state.w81 ^= state.w102;
    state.w105 ^= state.w81;
    state.w143 ^= state.w66;
    state.w143 ^= state.w3;
    state.w155 ^= state.w66;
    // Clears the lanes where w3 is 1 before w82 is XORed in.
    state.w155 = state.w155 & ~state.w3;
    state.w155 ^= state.w82;
    state.w106 ^= state.w155;
    state.w155 = state.w3 & state.w66;
    state.w155 ^= state.w82;
    state.w99 ^= state.w155;
    state.w155 = state.w33 & state.w66;
    state.w155 ^= state.w132;
    state.w155 |= state.w3;
    state.w155 ^= state.w154;
    state.w124 ^= state.w155;
    state.w124 = ~state.w49 & state.w124;
    state.w124 ^= state.w106;
    // The only assignment to w0 in this method. All later terms that read w0, in the w62, w32, w54
    // and w24 combinations, see this value.
    state.w0 ^= state.w124;
    state.w124 = state.w33 & ~state.w66;
    state.w124 ^= state.w138;
    state.w124 |= state.w3;
    state.w124 ^= state.w100;
    state.w124 = ~state.w25 & state.w124;
    state.w124 ^= state.w143;
    state.w74 ^= state.w124;
    // XOR-accumulates the combined w74 ^ w124 into w14.
    state.w14 ^= state.w74;
    state.w144 ^= state.w66;
    state.w72 ^= state.w144;
    state.w72 |= state.w25;
    state.w72 ^= state.w147;
    state.w72 |= state.w49;
    state.w72 ^= state.w99;
    // w36 receives the w72 result. The following w6 | w36 is stored in w72 and is not read until
    // w59 is XORed into it and the result is masked by w60.
    state.w36 ^= state.w72;
    state.w72 = state.w6 | state.w36;
    // Starts the branch driven by w48: w59 and w18 update w48, and the new w48 gates the w70,
    // w150, w131 and w93 terms that follow. w150, w131 and w93 each read their own old value
    // through a complement before being overwritten.
    state.w59 |= state.w130;
    state.w59 ^= state.w18;
    state.w48 ^= state.w59;
    state.w70 &= state.w48;
    state.w70 ^= state.w123;
    // Per lane, w150 becomes w48 where the old w150 was 0 and becomes 0 where it was 1. It is then
    // XORed with w122 and cleared where w86 is 1.
    state.w150 = ~state.w150 & state.w48;
    state.w150 ^= state.w122;
    state.w150 = ~state.w86 & state.w150;
    state.w131 = ~state.w131 & state.w48;
    state.w131 ^= state.w153;
    state.w93 = ~state.w93 & state.w48;
    state.w93 ^= state.w114;
    state.w93 |= state.w86;
    state.w93 ^= state.w70;
    // w37 takes the XOR of the w93 chain. The following block combines this new w37 with words
    // prepared at the start (w118, w140, w159, w112, w67, w88, w139), so those earlier assignments
    // must stay before this line.
    state.w37 ^= state.w93;
    state.w93 = state.w37 | state.w103;
    state.w93 ^= state.w157;
    state.w93 = state.w7 & ~state.w93;
    state.w141 ^= state.w37;
    // w157 is overwritten with a value built from w37 and w146. Its previous contents were
    // consumed on the line before, when it was XORed into w93.
    state.w157 = state.w37 & ~state.w146;
    state.w157 ^= state.w140;
    // (w157 & w7) ^ w157 reduces to w157 & ~w7. The AND-NOT with w61 afterwards keeps only the
    // lanes where w61 is 1 and that value is 0.
    state.w70 = state.w157 & state.w7;
    state.w70 ^= state.w157;
    state.w70 = state.w61 & ~state.w70;
    state.w112 = state.w37 | state.w112;
    state.w112 ^= state.w77;
    state.w112 = state.w7 & state.w112;
    state.w159 = ~state.w37 & state.w159;
    state.w159 ^= state.w89;
    state.w159 = state.w7 & ~state.w159;
    // Consumes the w118 prepared at the start and replaces it. The XOR with w146 reads w146 before
    // w146 itself is rebuilt from w164 a few lines below.
    state.w118 = state.w37 & ~state.w118;
    state.w118 ^= state.w146;
    state.w159 ^= state.w118;
    state.w158 = ~state.w37 & state.w158;
    state.w158 ^= state.w53;
    state.w93 ^= state.w158;
    state.w93 = state.w61 & state.w93;
    // Reads w140 as w139 & w53, unchanged since the start, and combines it with the new w37. After
    // this block, w140 is the term XORed into w93 and then into w2.
    state.w140 = ~state.w37 & state.w140;
    state.w140 ^= state.w139;
    state.w140 = state.w7 & ~state.w140;
    state.w140 ^= state.w141;
    state.w93 ^= state.w140;
    // Updates w2, and the following lines build from w135 and w2. w93, w140 and w158 start as the
    // same value w135 | w2 but are modified separately later. w118 reduces to w2 & ~w135 (lane w2
    // = 1, w135 = 1: 1 ^ 1 = 0).
    state.w2 ^= state.w93;
    state.w93 = state.w135 | state.w2;
    state.w140 = state.w135 | state.w2;
    state.w141 = ~state.w2 & state.w135;
    state.w158 = state.w135 | state.w2;
    state.w118 = state.w2 | state.w135;
    state.w118 ^= state.w135;
    // Overwrites w103 after the earlier terms have read its entry value. It now holds (w37 | w103)
    // ^ w149 and is folded into w139 further down.
    state.w103 = state.w37 | state.w103;
    state.w103 ^= state.w149;
    state.w67 = state.w37 | state.w67;
    state.w67 ^= state.w146;
    state.w112 ^= state.w67;
    state.w67 = ~state.w37 & state.w21;
    state.w146 = ~state.w37 & state.w146;
    state.w146 ^= state.w164;
    // w164 = w37 | w5 seeds three values: w149 and w89 both take w21 & w164, and w164 itself is
    // then narrowed to w37 & ~w5.
    state.w164 = state.w37 | state.w5;
    state.w149 = state.w21 & state.w164;
    state.w89 = state.w21 & state.w164;
    state.w164 = ~state.w5 & state.w164;
    state.w149 ^= state.w164;
    state.w149 = state.w29 & ~state.w149;
    state.w164 = ~state.w37 & state.w21;
    state.w157 = state.w21 & state.w37;
    state.w114 = ~state.w37 & state.w5;
    state.w89 ^= state.w114;
    // w101 accumulates w89 and is then masked by w84. The w153 term is XORed in afterward without
    // that mask.
    state.w101 ^= state.w89;
    state.w101 = state.w101 & state.w84;
    state.w114 = state.w21 & state.w114;
    state.w114 ^= state.w5;
    state.w89 = state.w37 & state.w5;
    state.w157 ^= state.w89;
    state.w157 = state.w29 & ~state.w157;
    state.w157 ^= state.w114;
    state.w153 = state.w21 & state.w89;
    state.w153 = state.w29 & ~state.w153;
    state.w153 ^= state.w120;
    state.w101 ^= state.w153;
    // w153 and w101 split the same value by OR and by AND with w121. The OR copy must be made
    // first because the AND on the next line overwrites w101.
    state.w153 = state.w101 | state.w121;
    state.w101 = state.w101 & state.w121;
    state.w120 = ~state.w89 & state.w21;
    state.w120 = state.w29 & ~state.w120;
    state.w122 = ~state.w89 & state.w21;
    state.w122 ^= state.w37;
    state.w96 ^= state.w122;
    state.w96 = state.w84 & ~state.w96;
    state.w164 ^= state.w89;
    state.w122 = state.w29 & state.w164;
    state.w122 ^= state.w114;
    state.w122 = state.w84 & ~state.w122;
    state.w164 = state.w29 & state.w164;
    state.w89 = state.w5 & ~state.w89;
    state.w67 ^= state.w89;
    state.w164 ^= state.w67;
    state.w164 = state.w84 & ~state.w164;
    state.w164 ^= state.w157;
    state.w89 = ~state.w89 & state.w21;
    state.w89 ^= state.w37;
    state.w149 ^= state.w89;
    state.w96 ^= state.w149;
    state.w149 = state.w96 | state.w121;
    state.w149 ^= state.w164;
    // w149 picks up w48 here. In the w24 block below it is used as a mask, both as w149 | x and as
    // ~w149 & x.
    state.w149 ^= state.w48;
    state.w158 = ~state.w158 & state.w149;
    state.w96 = state.w121 & state.w96;
    state.w96 ^= state.w164;
    // w34 changes here. The earlier w82, w72 and w117 terms depend on its entry value, and
    // everything after this line reads the new one.
    state.w34 ^= state.w96;
    state.w96 = ~state.w34 & state.w118;
    state.w120 ^= state.w89;
    state.w122 ^= state.w120;
    state.w101 ^= state.w122;
    // w52 and w62 receive the two halves of the w121 split, each combined with w122. The new w62
    // is then paired with w0, and (w62 & ~w0) ^ w0 equals w62 | w0 (lane w62 = 0, w0 = 1: 0 ^ 1 =
    // 1).
    state.w52 ^= state.w101;
    state.w153 ^= state.w122;
    state.w62 ^= state.w153;
    state.w153 = state.w62 & ~state.w0;
    state.w153 ^= state.w0;
    state.w122 = state.w62 & state.w0;
    state.w88 = state.w37 | state.w88;
    state.w88 ^= state.w129;
    state.w88 = state.w7 & ~state.w88;
    state.w88 ^= state.w146;
    state.w70 ^= state.w88;
    state.w22 ^= state.w70;
    state.w98 = state.w37 | state.w98;
    state.w98 ^= state.w77;
    state.w98 = state.w7 & ~state.w98;
    state.w98 ^= state.w104;
    state.w98 = state.w61 & ~state.w98;
    state.w98 ^= state.w112;
    state.w4 ^= state.w98;
    // Once w4 is updated, the following lines form the two-input combinations of w4 and w20 that
    // later steps need. Several coincide: w112 and w70 both equal w20 & ~w4, and w101 equals w104
    // = w4 & ~w20, since (w20 | w4) & ~w20 removes the w20 lanes.
    state.w98 = state.w4 & state.w20;
    state.w112 = state.w20 & ~state.w98;
    state.w104 = ~state.w20 & state.w4;
    state.w77 = state.w104 & ~state.w36;
    state.w70 = state.w20 & ~state.w4;
    state.w88 = state.w36 & state.w70;
    state.w146 = state.w4 ^ state.w20;
    state.w129 = state.w20 | state.w4;
    state.w101 = state.w129 & ~state.w20;
    state.w139 = state.w37 | state.w139;
    state.w139 ^= state.w113;
    state.w139 = state.w139 & state.w7;
    state.w139 ^= state.w103;
    state.w139 = state.w139 & state.w61;
    state.w139 ^= state.w159;
    // w16 is updated with the w139 chain. It is read later together with w32 to form AND, OR and
    // XOR pair terms.
    state.w16 ^= state.w139;
    state.w107 = state.w48 & ~state.w107;
    state.w107 ^= state.w13;
    state.w107 = state.w86 | state.w107;
    state.w111 = state.w48 & state.w111;
    state.w111 ^= state.w110;
    state.w150 ^= state.w111;
    // w15 receives the w150 result. This block then derives combinations of w15, w61, w39 and w31
    // and accumulates them into w71, w136, w68, w79 and w160.
    state.w15 ^= state.w150;
    state.w150 = state.w15 ^ state.w39;
    state.w111 = state.w150 & state.w31;
    state.w111 ^= state.w151;
    state.w71 ^= state.w111;
    state.w111 = state.w15 & ~state.w61;
    // Because w111 = w15 & ~w61, w61 | w111 equals w61 | w15, so w151 becomes ~w39 & (w61 | w15).
    state.w151 = state.w61 | state.w111;
    state.w151 = ~state.w39 & state.w151;
    // (w111 & ~w39) ^ w111 reduces to w111 & w39. For example, a lane with w111 = 1 and w39 = 1
    // gives 0 ^ 1 = 1.
    state.w110 = state.w111 & ~state.w39;
    state.w110 ^= state.w111;
    state.w110 = state.w110 & state.w31;
    state.w13 = state.w111 ^ state.w39;
    state.w13 = state.w31 & state.w13;
    state.w111 = state.w39 | state.w111;
    state.w139 = state.w15 ^ state.w61;
    state.w136 ^= state.w139;
    state.w159 = state.w15 & ~state.w39;
    state.w68 ^= state.w159;
    state.w68 = ~state.w23 & state.w68;
    // Recomputes the same w15 & ~w39 as a few lines up, because that first copy was consumed by
    // the XOR into w68 and then overwritten.
    state.w159 = state.w15 & ~state.w39;
    state.w159 = state.w139 ^ state.w159;
    state.w159 = state.w159 & state.w31;
    state.w159 = state.w151 ^ state.w159;
    state.w159 = state.w23 | state.w159;
    state.w151 = state.w15 | state.w61;
    state.w103 = state.w31 & ~state.w151;
    state.w103 ^= state.w150;
    state.w79 ^= state.w103;
    state.w151 = state.w39 | state.w151;
    state.w151 ^= state.w15;
    state.w103 = state.w61 & ~state.w15;
    // w103 = w61 & ~w15, so w61 & ~w103 equals w61 & w15.
    state.w150 = state.w61 & ~state.w103;
    state.w150 = state.w39 | state.w150;
    state.w150 ^= state.w103;
    state.w150 = state.w31 & state.w150;
    state.w150 ^= state.w139;
    state.w160 ^= state.w150;
    state.w76 ^= state.w103;
    state.w76 = ~state.w23 & state.w76;
    state.w76 ^= state.w110;
    state.w76 = state.w7 & ~state.w76;
    state.w76 ^= state.w79;
    state.w32 ^= state.w76;
    // With w32 updated, the following lines prepare pair terms of w32, w16 and w0 for the w24
    // block. w79 and w150 both equal w32 & w16, and w89 = (w16 & ~w32) | w32 equals w113 = w16 |
    // w32.
    state.w76 = state.w32 & ~state.w16;
    state.w79 = state.w32 & ~state.w76;
    state.w110 = state.w0 | state.w32;
    state.w150 = state.w32 & state.w16;
    state.w139 = state.w150 & state.w0;
    state.w113 = state.w16 | state.w32;
    state.w120 = state.w16 & ~state.w32;
    state.w89 = state.w120 | state.w32;
    state.w164 = state.w16 ^ state.w32;
    state.w157 = state.w0 | state.w164;
    state.w103 = state.w39 | state.w103;
    state.w13 ^= state.w103;
    state.w142 ^= state.w13;
    state.w142 = state.w7 & state.w142;
    state.w142 ^= state.w160;
    // The only update of w50 in this method. It comes after the early w72 term has read the entry
    // value.
    state.w50 ^= state.w142;
    state.w142 = state.w15 & state.w61;
    state.w111 = state.w142 ^ state.w111;
    state.w111 = state.w31 | state.w111;
    state.w111 ^= state.w128;
    state.w94 ^= state.w111;
    state.w94 = state.w94 & state.w7;
    state.w94 ^= state.w71;
    // w28 is updated here. It is combined with w6 next and again in the w44 block, where the
    // patterns w6 & ~w28 and w28 | x recur.
    state.w28 ^= state.w94;
    state.w94 = state.w28 | state.w6;
    state.w94 = state.w36 & ~state.w94;
    state.w71 = state.w28 | state.w36;
    state.w111 = state.w28 | state.w6;
    state.w128 = state.w6 & ~state.w28;
    // w160 and w128 receive the same value, w6 & ~w28 & ~w36. Both copies are needed because w160
    // is later XORed with w13 and w128 with w126.
    state.w160 = state.w128 & ~state.w36;
    state.w128 = state.w128 & ~state.w36;
    state.w13 = state.w6 & ~state.w28;
    state.w142 = state.w142 & ~state.w39;
    state.w103 = state.w142 & state.w31;
    state.w103 ^= state.w136;
    state.w68 ^= state.w103;
    state.w68 = state.w7 & ~state.w68;
    state.w142 = state.w31 & ~state.w142;
    state.w142 = state.w151 ^ state.w142;
    state.w159 ^= state.w142;
    state.w68 ^= state.w159;
    // w54 is updated and immediately read back as ~w0 & w54 into w68.
    state.w54 ^= state.w68;
    state.w68 = ~state.w0 & state.w54;
    state.w115 = state.w48 & ~state.w115;
    state.w115 ^= state.w95;
    state.w107 ^= state.w115;
    // w19 takes the w107 result. The block that follows combines w19 with w3, w11, w35, w57, w91,
    // w92, w116, w134 and w27 and feeds w108, w126, w161, w75, w42, w38 and w24.
    state.w19 ^= state.w107;
    state.w107 = state.w3 & ~state.w19;
    state.w107 ^= state.w134;
    state.w107 = ~state.w11 & state.w107;
    state.w162 = state.w19 | state.w162;
    state.w162 = state.w91 ^ state.w162;
    state.w162 ^= state.w11;
    state.w115 = state.w92 & ~state.w19;
    state.w115 = state.w116 ^ state.w115;
    state.w95 = state.w19 | state.w91;
    state.w95 = state.w3 ^ state.w95;
    state.w108 ^= state.w95;
    state.w95 = state.w35 & ~state.w19;
    state.w95 = state.w92 ^ state.w95;
    state.w95 = state.w95 & state.w11;
    state.w159 = state.w19 | state.w35;
    state.w159 = state.w91 ^ state.w159;
    state.w159 = state.w11 | state.w159;
    state.w142 = state.w19 | state.w35;
    state.w151 = state.w116 ^ state.w19;
    state.w151 = state.w11 & ~state.w151;
    state.w151 = state.w142 ^ state.w151;
    state.w151 = state.w57 | state.w151;
    state.w142 = state.w3 & ~state.w19;
    state.w142 = state.w11 | state.w142;
    state.w103 = state.w134 & ~state.w19;
    state.w103 ^= state.w134;
    state.w126 ^= state.w103;
    state.w126 = state.w57 | state.w126;
    state.w107 ^= state.w103;
    state.w107 = state.w57 | state.w107;
    state.w95 = state.w103 ^ state.w95;
    state.w95 = ~state.w57 & state.w95;
    state.w95 ^= state.w19;
    state.w95 = state.w27 & ~state.w95;
    state.w161 ^= state.w103;
    state.w103 = state.w11 | state.w19;
    state.w151 = state.w103 ^ state.w151;
    state.w151 = state.w27 & ~state.w151;
    state.w103 = state.w116 & ~state.w19;
    state.w103 = state.w35 ^ state.w103;
    state.w103 = state.w103 & state.w11;
    state.w103 = state.w35 ^ state.w103;
    state.w103 = state.w57 | state.w103;
    state.w136 = state.w19 | state.w91;
    // Narrows w134 to its lanes where w19 is 0. Its old value was already read above for w107 and
    // w103, so this line must come after them.
    state.w134 = state.w134 & ~state.w19;
    state.w134 = state.w92 ^ state.w134;
    state.w75 ^= state.w134;
    state.w75 = ~state.w57 & state.w75;
    state.w75 ^= state.w162;
    state.w162 = state.w125 & ~state.w19;
    state.w162 = state.w3 ^ state.w162;
    state.w162 = state.w162 & state.w11;
    state.w162 ^= state.w136;
    state.w126 ^= state.w162;
    state.w116 = state.w116 & ~state.w19;
    state.w116 = state.w91 ^ state.w116;
    state.w91 = state.w11 & ~state.w116;
    state.w91 = state.w115 ^ state.w91;
    state.w103 = state.w91 ^ state.w103;
    state.w151 = state.w103 ^ state.w151;
    state.w42 ^= state.w151;
    state.w142 = state.w116 ^ state.w142;
    state.w107 ^= state.w142;
    state.w95 ^= state.w107;
    state.w38 ^= state.w95;
    state.w163 = state.w19 | state.w163;
    state.w163 = state.w125 ^ state.w163;
    state.w159 = state.w163 ^ state.w159;
    state.w159 = ~state.w57 & state.w159;
    state.w159 ^= state.w161;
    state.w159 = state.w27 & ~state.w159;
    state.w159 ^= state.w126;
    // w24 is updated here. The block up to the w87 term derives many combinations of w24 with w2,
    // w135, w149, w32, w16 and w0, which feed the w40 and w8 steps further down.
    state.w24 ^= state.w159;
    // w2 | w24 is XORed into w93 before it is ORed with w135 and w149. That XOR must happen first
    // because those ORs overwrite w159.
    state.w159 = state.w2 | state.w24;
    state.w93 ^= state.w159;
    state.w158 ^= state.w93;
    state.w158 = state.w32 & ~state.w158;
    state.w159 = state.w135 | state.w159;
    state.w159 = state.w149 | state.w159;
    state.w89 = state.w24 & state.w89;
    state.w89 ^= state.w32;
    state.w126 = state.w135 | state.w24;
    state.w161 = state.w24 & state.w120;
    state.w125 = state.w2 ^ state.w24;
    state.w95 = state.w149 | state.w125;
    state.w107 = ~state.w135 & state.w125;
    state.w107 = state.w2 ^ state.w107;
    state.w142 = state.w125 ^ state.w135;
    state.w116 = ~state.w135 & state.w125;
    state.w151 = state.w24 & state.w32;
    state.w151 = state.w0 | state.w151;
    state.w151 ^= state.w89;
    // w89 = w2 & ~w24. w103, w91 and w89 itself are each derived from it before it is overwritten.
    state.w89 = state.w2 & ~state.w24;
    state.w103 = ~state.w135 & state.w89;
    state.w103 = ~state.w149 & state.w103;
    state.w159 ^= state.w89;
    state.w159 = state.w32 & ~state.w159;
    state.w91 = state.w89 | state.w24;
    state.w115 = state.w91 ^ state.w135;
    state.w103 = state.w115 ^ state.w103;
    state.w89 = ~state.w149 & state.w89;
    state.w89 = state.w93 ^ state.w89;
    state.w89 = state.w32 & state.w89;
    state.w89 = state.w103 ^ state.w89;
    state.w103 = state.w24 & state.w2;
    state.w93 = ~state.w149 & state.w103;
    state.w93 = state.w107 ^ state.w93;
    state.w93 = state.w32 & ~state.w93;
    state.w115 = ~state.w135 & state.w103;
    state.w115 = state.w103 ^ state.w115;
    state.w95 = state.w115 ^ state.w95;
    state.w95 = state.w32 & ~state.w95;
    state.w115 = ~state.w149 & state.w115;
    state.w115 = state.w126 ^ state.w115;
    state.w93 = state.w115 ^ state.w93;
    state.w103 = state.w149 | state.w103;
    state.w103 = state.w142 ^ state.w103;
    state.w159 = state.w103 ^ state.w159;
    state.w103 = state.w164 ^ state.w24;
    state.w142 = state.w24 & ~state.w120;
    state.w142 = state.w150 ^ state.w142;
    state.w115 = state.w24 & state.w150;
    state.w157 = state.w115 ^ state.w157;
    state.w115 = state.w24 & ~state.w135;
    state.w140 = state.w24 ^ state.w140;
    state.w126 = state.w149 & ~state.w140;
    state.w126 = state.w107 ^ state.w126;
    state.w95 = state.w126 ^ state.w95;
    state.w126 = state.w24 & ~state.w164;
    state.w126 = state.w164 ^ state.w126;
    state.w113 = state.w24 & ~state.w113;
    state.w113 = state.w120 ^ state.w113;
    // w107 = w24 & ~w2, so w24 & ~w107 on the next line equals w24 & w2.
    state.w107 = state.w24 & ~state.w2;
    state.w162 = state.w24 & ~state.w107;
    state.w136 = state.w135 | state.w162;
    state.w136 = state.w125 ^ state.w136;
    state.w136 = ~state.w149 & state.w136;
    state.w136 ^= state.w140;
    state.w158 = state.w136 ^ state.w158;
    state.w116 = state.w162 ^ state.w116;
    state.w115 = state.w162 ^ state.w115;
    // (w107 & ~w135) ^ w107 reduces to w107 & w135. Likewise, (w135 | w107) ^ w107 below reduces
    // to w135 & ~w107.
    state.w162 = state.w107 & ~state.w135;
    state.w162 = state.w107 ^ state.w162;
    state.w136 = state.w32 & ~state.w162;
    state.w140 = state.w135 | state.w107;
    state.w140 = state.w107 ^ state.w140;
    state.w140 = state.w149 & ~state.w140;
    state.w140 = state.w125 ^ state.w140;
    state.w136 = state.w140 ^ state.w136;
    state.w140 = state.w149 | state.w107;
    state.w140 = state.w115 ^ state.w140;
    state.w140 = state.w32 & state.w140;
    state.w140 = state.w162 ^ state.w140;
    state.w107 = state.w135 | state.w107;
    state.w107 ^= state.w91;
    state.w107 = state.w149 | state.w107;
    state.w107 ^= state.w116;
    state.w107 ^= state.w32;
    state.w116 = state.w24 & ~state.w76;
    state.w116 = state.w79 ^ state.w116;
    state.w91 = state.w0 | state.w116;
    state.w91 = state.w113 ^ state.w91;
    state.w116 = state.w0 | state.w116;
    state.w116 ^= state.w76;
    state.w113 = state.w24 & ~state.w32;
    state.w113 = state.w120 ^ state.w113;
    state.w113 = state.w0 | state.w113;
    state.w113 ^= state.w142;
    state.w79 = state.w24 & ~state.w79;
    state.w79 = state.w164 ^ state.w79;
    state.w79 = state.w0 | state.w79;
    state.w79 ^= state.w161;
    // (w24 & ~w32) ^ w32 equals w24 | w32. For example, a lane with w24 = 0 and w32 = 1 gives 0 ^
    // 1 = 1.
    state.w161 = state.w24 & ~state.w32;
    state.w161 ^= state.w32;
    state.w164 = state.w161 & ~state.w0;
    state.w164 ^= state.w24;
    state.w161 = state.w0 | state.w161;
    state.w76 = state.w24 & state.w76;
    state.w76 ^= state.w32;
    state.w161 = state.w76 ^ state.w161;
    state.w142 = state.w0 | state.w76;
    state.w142 = state.w103 ^ state.w142;
    state.w120 = state.w24 & ~state.w32;
    state.w120 = state.w0 | state.w120;
    state.w120 ^= state.w126;
    state.w150 = state.w24 & state.w150;
    state.w150 ^= state.w16;
    state.w150 = state.w0 & state.w150;
    state.w150 = state.w103 ^ state.w150;
    state.w87 = state.w163 ^ state.w87;
    state.w87 = state.w57 | state.w87;
    state.w87 ^= state.w108;
    state.w87 = state.w27 & state.w87;
    state.w87 ^= state.w75;
    // w44 is updated here. The following lines take combinations of w44 and w6, mask them with w28
    // and w36, and keep them for later use with w60.
    state.w44 ^= state.w87;
    state.w87 = state.w44 & ~state.w6;
    state.w75 = state.w6 & ~state.w44;
    state.w108 = ~state.w28 & state.w75;
    // (~w28 & w75) ^ w75 reduces to w75 & w28.
    state.w108 = state.w75 ^ state.w108;
    state.w108 = ~state.w36 & state.w108;
    state.w75 = state.w75 & ~state.w28;
    state.w75 = state.w87 ^ state.w75;
    state.w163 = ~state.w36 & state.w75;
    state.w75 = ~state.w36 & state.w75;
    state.w103 = state.w44 ^ state.w6;
    state.w126 = state.w103 & ~state.w28;
    state.w162 = state.w44 & state.w6;
    // w6 & ~(w44 & w6) reduces to w6 & ~w44.
    state.w115 = state.w6 & ~state.w162;
    state.w71 ^= state.w115;
    state.w125 = state.w28 | state.w115;
    state.w125 = state.w87 ^ state.w125;
    state.w125 ^= state.w36;
    state.w111 = state.w115 ^ state.w111;
    state.w134 = ~state.w36 & state.w111;
    state.w75 = state.w111 ^ state.w75;
    state.w13 = state.w162 ^ state.w13;
    state.w160 ^= state.w13;
    state.w92 = ~state.w28 & state.w162;
    state.w92 = ~state.w36 & state.w92;
    state.w92 = state.w115 ^ state.w92;
    state.w115 = state.w28 | state.w162;
    state.w67 = state.w6 | state.w44;
    state.w114 = ~state.w28 & state.w67;
    // (w28 | w67) ^ w67 reduces to w28 & ~w67 before w36 is XORed in.
    state.w123 = state.w28 | state.w67;
    state.w123 = state.w67 ^ state.w123;
    state.w123 ^= state.w36;
    state.w59 = state.w28 | state.w67;
    state.w59 = state.w87 ^ state.w59;
    state.w72 ^= state.w59;
    state.w59 = state.w67 & ~state.w28;
    state.w59 = state.w162 ^ state.w59;
    state.w59 = ~state.w36 & state.w59;
    state.w87 = state.w67 & ~state.w6;
    state.w163 ^= state.w87;
    state.w126 = state.w87 ^ state.w126;
    state.w128 = state.w126 ^ state.w128;
    state.w126 = state.w36 & ~state.w126;
    state.w126 = state.w111 ^ state.w126;
    state.w111 = state.w28 | state.w87;
    state.w111 = state.w162 ^ state.w111;
    state.w134 = state.w111 ^ state.w134;
    state.w114 = state.w87 ^ state.w114;
    state.w114 = state.w36 | state.w114;
    state.w114 = state.w13 ^ state.w114;
    state.w67 = state.w28 | state.w67;
    state.w67 = state.w103 ^ state.w67;
    state.w59 = state.w67 ^ state.w59;
    // w48 is narrowed by w78 and XORed with w69, then ORed into w86. After the XOR with w131, that
    // result updates w1.
    state.w48 = state.w78 & state.w48;
    state.w48 = state.w69 ^ state.w48;
    state.w86 |= state.w48;
    state.w86 = state.w131 ^ state.w86;
    // w1 is updated here. The next block builds combinations of w1 with w17, w25, w33, w9 and w63
    // for the later XORs into w26 and w40, and through w127, w137 and w64 into w10, w8 and w58.
    state.w1 ^= state.w86;
    state.w86 = state.w17 & state.w1;
    // w86 = w17 & w1, so w17 & ~w86 reduces to w17 & ~w1.
    state.w131 = state.w17 & ~state.w86;
    state.w131 = state.w25 | state.w131;
    state.w131 = state.w33 & state.w131;
    state.w73 = state.w86 ^ state.w73;
    state.w73 = state.w33 & ~state.w73;
    state.w133 = state.w73 ^ state.w133;
    state.w133 = state.w63 | state.w133;
    // (w86 & ~w25) ^ w86 equals w86 & w25. The next lines then set w86 to w33 & that value and w73
    // to its lanes where w33 is 0.
    state.w73 = state.w86 & ~state.w25;
    state.w73 = state.w86 ^ state.w73;
    state.w86 = state.w33 & state.w73;
    state.w73 = state.w33 & ~state.w73;
    state.w48 = state.w1 ^ state.w17;
    state.w69 = state.w25 | state.w48;
    // w69 and w78 both start as w25 | w48. The XOR with w48 turns w78 into w25 & ~w48, while w69
    // keeps the OR.
    state.w78 = state.w25 | state.w48;
    state.w78 = state.w48 ^ state.w78;
    state.w78 = state.w33 & ~state.w78;
    // (~w25 & w48) ^ w48 equals w48 & w25.
    state.w67 = ~state.w25 & state.w48;
    state.w67 = state.w48 ^ state.w67;
    state.w86 = state.w67 ^ state.w86;
    state.w131 = state.w67 ^ state.w131;
    state.w85 = state.w48 ^ state.w85;
    state.w78 = state.w85 ^ state.w78;
    state.w78 = state.w9 | state.w78;
    state.w78 = state.w131 ^ state.w78;
    state.w78 = state.w63 | state.w78;
    state.w131 = state.w33 & state.w85;
    state.w85 = ~state.w33 & state.w85;
    state.w48 = state.w25 | state.w48;
    state.w48 = state.w1 ^ state.w48;
    state.w67 = state.w1 & ~state.w17;
    state.w67 = state.w67 ^ state.w25;
    state.w85 = state.w67 ^ state.w85;
    state.w103 = state.w25 | state.w1;
    state.w103 = state.w33 & ~state.w103;
    state.w103 = state.w48 ^ state.w103;
    state.w103 = ~state.w9 & state.w103;
    state.w48 = state.w1 | state.w17;
    state.w13 = state.w33 & state.w48;
    state.w13 = state.w67 ^ state.w13;
    state.w103 = state.w13 ^ state.w103;
    // w48 was just set to w1 | w17, so ~w17 & w48 equals w1 & ~w17.
    state.w48 = ~state.w17 & state.w48;
    state.w131 = state.w48 ^ state.w131;
    state.w131 = state.w9 | state.w131;
    state.w131 = state.w86 ^ state.w131;
    state.w131 = state.w63 & state.w131;
    state.w65 = state.w1 | state.w65;
    state.w65 = state.w97 ^ state.w65;
    // The only write to w60 in this method. The block that follows pairs w60 with w22, w52 and the
    // w28/w36/w44 terms prepared above.
    state.w60 ^= state.w65;
    state.w65 = state.w38 | state.w60;
    state.w128 = state.w60 & ~state.w128;
    state.w128 = state.w75 ^ state.w128;
    state.w71 = state.w60 & state.w71;
    state.w71 ^= state.w108;
    state.w71 = state.w71 | state.w52;
    state.w108 = state.w60 & ~state.w22;
    state.w75 = state.w22 | state.w108;
    state.w94 = state.w60 & ~state.w94;
    state.w94 = state.w134 ^ state.w94;
    state.w115 = state.w60 & ~state.w115;
    state.w115 = state.w163 ^ state.w115;
    state.w115 = state.w52 | state.w115;
    state.w163 = state.w22 | state.w60;
    state.w92 = state.w60 & state.w92;
    state.w92 = state.w125 ^ state.w92;
    state.w71 = state.w92 ^ state.w71;
    // w3 receives the w71 result here. The early lines read the entry value of w3, and the w57
    // pair terms near the end read this updated one.
    state.w3 = state.w71 ^ state.w3;
    state.w59 = state.w60 & ~state.w59;
    state.w59 = state.w126 ^ state.w59;
    state.w115 ^= state.w59;
    state.w115 ^= state.w17;
    state.w59 = state.w60 & state.w22;
    state.w126 = state.w22 & ~state.w60;
    // w126 = w22 & ~w60, so w22 & ~w126 equals w22 & w60, the same value w59 holds from two lines
    // above.
    state.w71 = state.w38 & ~state.w126;
    state.w92 = state.w22 & ~state.w126;
    state.w72 = state.w60 & state.w72;
    state.w72 = state.w123 ^ state.w72;
    state.w72 = state.w52 | state.w72;
    state.w72 = state.w94 ^ state.w72;
    state.w23 ^= state.w72;
    state.w160 = state.w60 & state.w160;
    state.w160 = state.w114 ^ state.w160;
    state.w160 = ~state.w52 & state.w160;
    state.w160 = state.w128 ^ state.w160;
    // w5 is updated here, and the w27, w84, w37 and w21 blocks below read this value.
    state.w5 ^= state.w160;
    state.w160 = state.w60 ^ state.w22;
    state.w127 = state.w1 | state.w127;
    state.w127 = state.w80 ^ state.w127;
    state.w10 ^= state.w127;
    state.w127 = ~state.w25 & state.w1;
    state.w127 = state.w17 ^ state.w127;
    state.w73 ^= state.w127;
    // (w25 | w1) ^ w1 reduces to w25 & ~w1.
    state.w127 = state.w25 | state.w1;
    state.w127 = state.w1 ^ state.w127;
    state.w80 = state.w33 & ~state.w127;
    state.w80 = state.w69 ^ state.w80;
    state.w80 = state.w9 | state.w80;
    state.w137 = state.w1 | state.w137;
    state.w137 = state.w152 ^ state.w137;
    // w8 is updated and then ANDed with the prepared w151, w157, w76, w120, w161, w164 and w110
    // combinations, most of which are then combined with w62.
    state.w8 ^= state.w137;
    state.w151 = state.w8 & state.w151;
    state.w151 = state.w116 ^ state.w151;
    state.w151 = state.w62 & state.w151;
    state.w157 = state.w8 & state.w157;
    state.w157 = state.w79 ^ state.w157;
    state.w157 = state.w157 | state.w62;
    state.w76 = state.w8 & state.w76;
    state.w76 = state.w139 ^ state.w76;
    state.w76 = state.w62 | state.w76;
    state.w120 = state.w8 & state.w120;
    state.w120 = state.w91 ^ state.w120;
    state.w120 = ~state.w62 & state.w120;
    state.w161 = state.w8 & state.w161;
    state.w161 = state.w113 ^ state.w161;
    state.w76 = state.w161 ^ state.w76;
    // w41, w27, w31 and w84 receive the w8/w62 results in turn, and each later block reads the
    // value written here.
    state.w41 ^= state.w76;
    state.w164 = state.w8 & ~state.w164;
    state.w164 = state.w142 ^ state.w164;
    state.w157 = state.w164 ^ state.w157;
    state.w27 ^= state.w157;
    // (~w27 & w5) ^ w5 reduces to w5 & w27. w161 a few lines down keeps the complement lanes, w5 &
    // ~w27.
    state.w157 = ~state.w27 & state.w5;
    state.w157 = state.w5 ^ state.w157;
    state.w142 = state.w27 | state.w5;
    state.w76 = state.w5 ^ state.w27;
    state.w161 = ~state.w27 & state.w5;
    state.w151 = state.w164 ^ state.w151;
    state.w31 ^= state.w151;
    state.w110 = state.w8 & state.w110;
    state.w110 = state.w150 ^ state.w110;
    state.w120 = state.w110 ^ state.w120;
    state.w84 ^= state.w120;
    state.w120 = state.w5 | state.w84;
    state.w110 = state.w5 & ~state.w84;
    state.w64 = ~state.w1 & state.w64;
    state.w64 = state.w145 ^ state.w64;
    // w58 is updated here. With w34 it forms w145 = w34 ^ w58, w91 = w58 & ~w34 and w139 = ~w91 &
    // w58 = w58 & w34, which the w26 block reuses.
    state.w58 ^= state.w64;
    state.w64 = state.w42 & state.w58;
    state.w145 = state.w34 ^ state.w58;
    state.w150 = state.w42 & state.w145;
    state.w151 = ~state.w58 & state.w34;
    state.w164 = state.w58 | state.w151;
    state.w113 = state.w34 | state.w58;
    state.w91 = ~state.w34 & state.w58;
    state.w139 = ~state.w91 & state.w58;
    state.w79 = ~state.w91 & state.w50;
    state.w116 = state.w1 & ~state.w25;
    state.w137 = ~state.w33 & state.w116;
    state.w137 = state.w9 | state.w137;
    state.w137 = state.w85 ^ state.w137;
    state.w133 = state.w137 ^ state.w133;
    // w40 is updated and then masks the w140, w89, w95 and w93 terms, which go on to update w15,
    // w89, w37 and w19.
    state.w40 ^= state.w133;
    state.w140 = state.w40 & ~state.w140;
    state.w140 = state.w136 ^ state.w140;
    state.w15 ^= state.w140;
    state.w140 = ~state.w23 & state.w15;
    state.w136 = state.w31 | state.w15;
    state.w133 = state.w23 & state.w15;
    state.w89 = state.w40 & ~state.w89;
    state.w89 = state.w158 ^ state.w89;
    state.w89 = state.w89 ^ state.w1;
    state.w158 = state.w89 & state.w115;
    state.w95 = state.w40 & ~state.w95;
    state.w95 = state.w107 ^ state.w95;
    state.w37 ^= state.w95;
    state.w95 = ~state.w5 & state.w37;
    state.w107 = state.w5 | state.w37;
    state.w93 = state.w40 & state.w93;
    state.w93 = state.w159 ^ state.w93;
    state.w19 ^= state.w93;
    state.w93 = ~state.w27 & state.w19;
    state.w159 = state.w27 | state.w19;
    state.w116 = state.w33 & state.w116;
    state.w116 = state.w127 ^ state.w116;
    state.w116 = state.w9 | state.w116;
    state.w116 = state.w73 ^ state.w116;
    state.w131 = state.w116 ^ state.w131;
    // w26 is updated here. The block that follows combines w26 with w34, w58, w42, w50, w135, w2,
    // w105 and w10 and feeds w7, w21, w57, w47 and w39.
    state.w26 ^= state.w131;
    state.w131 = ~state.w113 & state.w26;
    state.w131 = state.w42 & state.w131;
    state.w73 = ~state.w58 & state.w26;
    state.w73 = state.w42 | state.w73;
    state.w113 = state.w113 ^ state.w26;
    state.w131 = state.w113 ^ state.w131;
    state.w127 = state.w26 & state.w34;
    state.w127 = state.w58 ^ state.w127;
    state.w127 = state.w42 & state.w127;
    state.w137 = ~state.w91 & state.w26;
    state.w137 = state.w151 ^ state.w137;
    state.w85 = state.w42 & state.w137;
    state.w85 = state.w139 ^ state.w85;
    state.w152 = state.w26 & state.w164;
    state.w152 = state.w34 ^ state.w152;
    state.w64 = state.w152 ^ state.w64;
    state.w64 = state.w50 & state.w64;
    state.w152 = state.w135 | state.w26;
    state.w69 = state.w2 | state.w152;
    state.w152 = state.w2 | state.w152;
    state.w152 = state.w26 ^ state.w152;
    state.w128 = ~state.w34 & state.w26;
    state.w128 = state.w145 ^ state.w128;
    state.w114 = state.w42 & state.w128;
    state.w128 = ~state.w42 & state.w128;
    state.w72 = ~state.w139 & state.w26;
    state.w72 = state.w58 ^ state.w72;
    state.w94 = state.w26 & state.w135;
    state.w123 = ~state.w34 & state.w94;
    state.w123 = state.w118 ^ state.w123;
    state.w123 = ~state.w105 & state.w123;
    state.w125 = ~state.w2 & state.w94;
    state.w134 = state.w94 ^ state.w2;
    state.w134 = state.w134 | state.w34;
    state.w134 = state.w94 ^ state.w134;
    state.w134 = state.w105 | state.w134;
    state.w97 = state.w26 & ~state.w91;
    state.w97 = state.w91 ^ state.w97;
    state.w97 = ~state.w42 & state.w97;
    state.w97 = state.w137 ^ state.w97;
    state.w79 = state.w97 ^ state.w79;
    state.w97 = state.w135 ^ state.w26;
    state.w69 = state.w97 ^ state.w69;
    state.w137 = state.w34 & state.w69;
    state.w137 = state.w105 | state.w137;
    state.w69 = state.w34 & ~state.w69;
    state.w86 = state.w2 | state.w97;
    state.w48 = state.w86 | state.w34;
    state.w48 = state.w152 ^ state.w48;
    state.w134 = state.w48 ^ state.w134;
    state.w134 = state.w10 & state.w134;
    state.w86 = ~state.w34 & state.w86;
    state.w48 = state.w26 & ~state.w135;
    state.w96 ^= state.w48;
    state.w96 = ~state.w105 & state.w96;
    state.w152 = state.w48 ^ state.w2;
    state.w48 = state.w26 & ~state.w48;
    state.w48 = state.w2 | state.w48;
    state.w48 = state.w94 ^ state.w48;
    state.w48 = state.w34 & ~state.w48;
    state.w48 = state.w97 ^ state.w48;
    state.w13 = state.w26 & state.w91;
    state.w13 = state.w91 ^ state.w13;
    state.w13 = state.w42 & ~state.w13;
    state.w13 = state.w113 ^ state.w13;
    state.w64 = state.w13 ^ state.w64;
    state.w13 = state.w26 & ~state.w34;
    state.w13 = state.w58 ^ state.w13;
    state.w128 ^= state.w13;
    state.w128 = state.w50 & ~state.w128;
    state.w113 = state.w42 & ~state.w13;
    state.w113 = state.w72 ^ state.w113;
    state.w113 = state.w50 & state.w113;
    state.w72 = state.w26 & ~state.w145;
    state.w72 = state.w145 ^ state.w72;
    state.w150 = state.w72 ^ state.w150;
    state.w150 = state.w50 & ~state.w150;
    state.w150 = state.w85 ^ state.w150;
    state.w150 = state.w4 | state.w150;
    state.w72 = state.w42 & ~state.w72;
    state.w85 = ~state.w151 & state.w26;
    state.w85 = state.w145 ^ state.w85;
    state.w85 = state.w42 | state.w85;
    state.w85 = state.w13 ^ state.w85;
    state.w113 = state.w85 ^ state.w113;
    state.w150 = state.w113 ^ state.w150;
    // Second update of w7. Only the w136 term on the next line reads this new value.
    state.w7 ^= state.w150;
    state.w136 = state.w7 & state.w136;
    state.w150 = ~state.w34 & state.w26;
    state.w150 = state.w139 ^ state.w150;
    state.w139 = state.w42 & ~state.w150;
    state.w139 = state.w150 ^ state.w139;
    state.w150 = state.w26 & state.w58;
    state.w150 = state.w145 ^ state.w150;
    state.w145 = state.w42 & state.w150;
    state.w145 = state.w34 ^ state.w145;
    state.w145 = state.w50 & state.w145;
    state.w145 = state.w127 ^ state.w145;
    state.w145 = state.w4 | state.w145;
    state.w73 ^= state.w150;
    state.w128 = state.w73 ^ state.w128;
    state.w145 = state.w128 ^ state.w145;
    // w21 is updated here. w145 = w37 & ~w21, and w37 & ~w145 on the following line reduces to w37
    // & w21.
    state.w21 ^= state.w145;
    state.w145 = state.w37 & ~state.w21;
    state.w128 = state.w37 & ~state.w145;
    state.w107 ^= state.w145;
    state.w107 = state.w107 & ~state.w84;
    state.w107 = state.w21 ^ state.w107;
    state.w73 = state.w5 | state.w145;
    state.w73 = state.w37 ^ state.w73;
    state.w73 = state.w84 | state.w73;
    state.w150 = state.w5 | state.w145;
    state.w127 = ~state.w5 & state.w145;
    state.w113 = state.w21 & ~state.w37;
    state.w85 = state.w5 | state.w113;
    state.w13 = state.w5 | state.w113;
    state.w13 = state.w128 ^ state.w13;
    state.w128 = state.w37 | state.w113;
    state.w85 = state.w128 ^ state.w85;
    state.w85 = state.w84 | state.w85;
    state.w128 = ~state.w5 & state.w128;
    state.w128 = state.w21 ^ state.w128;
    state.w85 = state.w128 ^ state.w85;
    state.w113 = ~state.w5 & state.w113;
    state.w113 = state.w145 ^ state.w113;
    state.w110 = state.w113 ^ state.w110;
    state.w113 = state.w37 | state.w21;
    state.w95 = state.w113 ^ state.w95;
    state.w113 = state.w84 & ~state.w95;
    state.w113 = state.w21 ^ state.w113;
    state.w73 = state.w95 ^ state.w73;
    state.w95 = state.w21 ^ state.w5;
    state.w145 = state.w95 | state.w84;
    state.w145 = state.w127 ^ state.w145;
    state.w95 = state.w95 | state.w84;
    state.w95 = state.w13 ^ state.w95;
    state.w13 = state.w21 ^ state.w37;
    state.w150 = state.w13 ^ state.w150;
    state.w120 = state.w150 ^ state.w120;
    state.w150 = state.w26 & state.w164;
    state.w72 = state.w150 ^ state.w72;
    state.w72 = state.w50 & state.w72;
    state.w72 = state.w131 ^ state.w72;
    state.w72 = ~state.w4 & state.w72;
    state.w72 = state.w79 ^ state.w72;
    // w57 is updated, and its pair terms with w41 and w3 follow. Several are identical: w72 and
    // w79 both equal w57 & ~w41, and w131, w150 and w128 all equal w57 & w41.
    state.w57 ^= state.w72;
    state.w72 = ~state.w41 & state.w57;
    state.w79 = ~state.w41 & state.w57;
    state.w131 = state.w57 & state.w41;
    state.w150 = state.w57 & state.w41;
    state.w13 = state.w57 & state.w3;
    state.w127 = state.w41 ^ state.w57;
    state.w127 = state.w3 & state.w127;
    state.w128 = state.w57 & state.w41;
    state.w164 = state.w26 & state.w164;
    state.w164 = state.w151 ^ state.w164;
    state.w114 = state.w164 ^ state.w114;
    state.w114 = state.w50 & ~state.w114;
    state.w114 = state.w139 ^ state.w114;
    state.w114 = ~state.w4 & state.w114;
    state.w114 = state.w64 ^ state.w114;
    // w47 receives the w114 result, and w114 is then reused as w135 & ~w26.
    state.w47 ^= state.w114;
    state.w114 = state.w135 & ~state.w26;
    // w114 covers only the w135 lanes outside w26, so w114 | w26 equals w135 | w26.
    state.w64 = state.w114 | state.w26;
    state.w139 = ~state.w2 & state.w64;
    state.w139 = state.w135 ^ state.w139;
    state.w86 = state.w139 ^ state.w86;
    state.w137 = state.w86 ^ state.w137;
    state.w134 = state.w137 ^ state.w134;
    // After the XOR with w25, w134 is combined with w115 four ways. w137 and w164 get the same
    // value w115 | w134, and w86 and w151 both get ~w115 & w134.
    state.w134 ^= state.w25;
    state.w137 = state.w115 | state.w134;
    state.w86 = ~state.w115 & state.w134;
    state.w164 = state.w115 | state.w134;
    state.w151 = ~state.w115 & state.w134;
    state.w69 = state.w139 ^ state.w69;
    state.w64 = ~state.w2 & state.w64;
    state.w64 = ~state.w34 & state.w64;
    state.w64 = state.w125 ^ state.w64;
    state.w64 = state.w10 & ~state.w64;
    state.w141 = state.w114 ^ state.w141;
    state.w141 = state.w141 | state.w34;
    state.w141 = state.w2 ^ state.w141;
    state.w141 = state.w105 | state.w141;
    state.w125 = state.w2 | state.w114;
    state.w125 = state.w135 ^ state.w125;
    state.w91 = state.w34 & state.w125;
    state.w91 = state.w152 ^ state.w91;
    state.w91 = ~state.w105 & state.w91;
    state.w91 = state.w48 ^ state.w91;
    state.w125 = ~state.w34 & state.w125;
    state.w125 = state.w97 ^ state.w125;
    state.w141 = state.w125 ^ state.w141;
    // (w114 & ~w2) ^ w114 reduces to w114 & w2.
    state.w125 = state.w114 & ~state.w2;
    state.w125 = state.w114 ^ state.w125;
    state.w125 = state.w34 & state.w125;
    state.w125 = state.w118 ^ state.w125;
    state.w123 = state.w125 ^ state.w123;
    state.w123 = state.w10 & ~state.w123;
    state.w123 = state.w91 ^ state.w123;
    // w39 is updated, and the final lines form its combinations with w31. w123 and w125 are both
    // ~w31 & w39, and w118 and w48 are both w31 & w39.
    state.w39 ^= state.w123;
    state.w123 = ~state.w31 & state.w39;
    state.w91 = state.w31 ^ state.w39;
    state.w125 = ~state.w31 & state.w39;
    state.w118 = state.w31 & state.w39;
    state.w48 = state.w31 & state.w39;
    // w67 ends the method as (w2 | w114) ^ w97 and, like the other words, stays in the state
    // object after the call.
    state.w67 = state.w2 | state.w114;
    state.w67 = state.w97 ^ state.w67;
  }

  /**
   * The only per-instance data. It is set once by the constructor and not reassigned in this
   * class, although it is not final. Every read and write in transformBlock goes through this
   * reference, so the changes are visible to any other holder of the same CipherState.
   */
  private CipherState state;
}
