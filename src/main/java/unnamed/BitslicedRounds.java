/*
 * Runs one fixed, straight-line boolean circuit over the words of a CipherState object that it
 * shares by reference with whoever built it. transformBlock reads and overwrites dozens of state
 * words using only AND, OR, XOR and AND-NOT, so all input and output passes through the state
 * rather than the byte arrays. Every operator is bitwise, so each bit position of the words is an
 * independent lane running the same circuit. Many words act both as carried values and as scratch
 * temporaries, so a word's meaning at any point depends on the exact statement order.
 */
package unnamed;

/**
 * Holds nothing besides the reference to the shared CipherState, so two instances built over the
 * same state object modify the same words.
 */
final class BitslicedRounds implements BlockTransform {
	/**
	 * Set once by the constructor and dereferenced by every statement of transformBlock; a null
	 * state makes transformBlock throw NullPointerException on its first statement.
	 */
	private CipherState state;
	
	/**
	 * Stores the reference as given, so words written by transformBlock are visible to every other
	 * holder of the same CipherState, and words changed elsewhere between calls feed the next
	 * call.
	 */
	BitslicedRounds(CipherState state) {
		this.state = state;
	}

	// Fixed bitsliced boolean circuit over the shared state words; the block arguments are not read.
	@Override
	public final void transformBlock(final byte[] in,
			final byte[] out) {
		
		// w120 and w25 are read here before w120 is reused as scratch a few steps later, so these
		// first folds into w160 and w148 must stay ahead of that reuse.
		state.w160=state.w120^state.w160;
		state.w160=state.w160^state.w25;
		state.w148=state.w160^state.w148;
		// w121 becomes w150 ^ (w25 & old w121), and w150 is read here before the next-but-one
		// statement overwrites it with w1 ^ w55.
		state.w121=state.w25&state.w121;
		state.w121=state.w150^state.w121;
		// From here w150 is a temporary equal to w1 ^ w55, and w160 is restarted from it on the
		// next line, so the w160 built above survives only through w148.
		state.w150=state.w1^state.w55;
		state.w160=state.w150^state.w39;
		// The OR followed by XOR with w150 reduces per bit to w39 & ~w150: with w39 = 1, w150 = 0
		// the OR gives 1 and the XOR keeps 1; with w150 = 1 the OR gives 1 and the XOR clears it.
		state.w120=state.w39|state.w150;
		state.w120=state.w150^state.w120;
		state.w73=state.w120^state.w73;
		// The same OR is computed again because the previous pair already consumed and overwrote
		// w120; this copy is masked by ~w63 and folded into w145.
		state.w120=state.w39|state.w150;
		state.w120=state.w120& ~state.w63;
		state.w120=state.w155^state.w120;
		state.w145=state.w120^state.w145;
		// A chain of gates over w1, w39, w55, w63, w138 and w47 ends in an XOR with the updated
		// w73; the final w120 is what later feeds the fold into w60.
		state.w120=state.w1& ~state.w39;
		state.w120=state.w55^state.w120;
		state.w120=state.w63|state.w120;
		state.w120=state.w138^state.w120;
		state.w120=state.w47|state.w120;
		state.w120=state.w73^state.w120;
		// w73 is restarted only after the line above consumed it, so moving this statement earlier
		// would change the w120 result.
		state.w73=state.w1^state.w17;
		state.w73=state.w73&state.w25;
		state.w73=state.w147^state.w73;
		state.w73=state.w63& ~state.w73;
		state.w73=state.w121^state.w73;
		// w99 absorbs the new term and is folded into w26 at once; w99 and w73 are then
		// overwritten, so only w26 carries this result onward.
		state.w99=state.w73^state.w99;
		state.w26=state.w99^state.w26;
		// Reads the freshly updated w26 with w42: w99 = w26 & ~w42 and w73 = w42 | w26 are
		// temporaries that the w4 group reads much later.
		state.w99=state.w26& ~state.w42;
		state.w73=state.w42|state.w26;
		// w147 = w55 & w1 is a shared subterm, masked by w63 and w39 and OR-ed with w39 in the
		// following steps before it is itself rewritten.
		state.w147=state.w55&state.w1;
		state.w138=state.w147&state.w63;
		state.w138=state.w141^state.w138;
		state.w138=state.w138& ~state.w47;
		state.w135=state.w147^state.w135;
		state.w70=state.w135^state.w70;
		state.w70=state.w47|state.w70;
		state.w135=state.w147& ~state.w39;
		state.w135=state.w150^state.w135;
		state.w135=state.w63|state.w135;
		state.w135=state.w160^state.w135;
		// w85 is XORed with the new w135, set to one in every lane where w31 is set, XORed with
		// w72, and folded into w58; w85 and w72 are then reused as masks of the updated w58.
		state.w85=state.w135^state.w85;
		state.w85=state.w85|state.w31;
		state.w85=state.w72^state.w85;
		state.w58=state.w85^state.w58;
		state.w85=state.w42& ~state.w58;
		state.w72=state.w26& ~state.w58;
		state.w135=state.w39|state.w147;
		state.w135=state.w91^state.w135;
		// Per bit, w147 ^ (w147 & ~w39) equals w147 & w39: if w39 is 1 the masked term is 0 and
		// w147 survives; for w147 = 1, w39 = 0 the result is 1 ^ 1 = 0.
		state.w91=state.w147& ~state.w39;
		state.w91=state.w147^state.w91;
		state.w150=state.w91& ~state.w63;
		state.w150=state.w89^state.w150;
		state.w138=state.w150^state.w138;
		state.w138=state.w138|state.w31;
		state.w138=state.w120^state.w138;
		// w60 is updated once here and then drives a group, up to the fold into w66, that mostly
		// combines w6, w60, w38 and w14 and also reads the incoming w111, w161, w159 and w92.
		state.w60=state.w138^state.w60;
		state.w138=state.w6&state.w60;
		state.w120=state.w6& ~state.w60;
		state.w120=state.w120&state.w14;
		state.w120=state.w60^state.w120;
		state.w111=state.w60^state.w111;
		state.w150=state.w60& ~state.w38;
		// w89 and w150 receive the same product w6 & w150; w150 is then rewritten while w89 keeps
		// this product for the later OR with w30.
		state.w89=state.w6&state.w150;
		state.w150=state.w6&state.w150;
		state.w150=state.w60^state.w150;
		state.w161=state.w150^state.w161;
		// Masking by ~w14 and XOR with w60 gives w60 ^ (w150 & ~w14), so lanes where w14 is set
		// simply get w60 back.
		state.w150=state.w150& ~state.w14;
		state.w150=state.w60^state.w150;
		state.w141=state.w38& ~state.w60;
		state.w155=state.w6&state.w141;
		state.w155=state.w141^state.w155;
		state.w155=state.w155& ~state.w14;
		state.w141=state.w6&state.w141;
		state.w141=state.w14& ~state.w141;
		state.w141=state.w111^state.w141;
		// w111 becomes w38 | w60 and, a few statements later, w38 & w60; each value is consumed by
		// the statements between the reassignments, so their order cannot be swapped.
		state.w111=state.w38|state.w60;
		state.w106=state.w6& ~state.w111;
		state.w138=state.w111^state.w138;
		state.w138=state.w14& ~state.w138;
		state.w132=state.w111& ~state.w60;
		state.w132=state.w6& ~state.w132;
		state.w132=state.w111^state.w132;
		state.w111=state.w38&state.w60;
		state.w97=state.w111^state.w6;
		state.w97=state.w14|state.w97;
		// w108 = w60 & ~(w38 & w60), which per bit is w60 & ~w38; it is used as a mask twice, the
		// second use replacing w108 itself.
		state.w108=state.w60& ~state.w111;
		state.w110=state.w6& ~state.w108;
		state.w66=state.w110&state.w14;
		state.w110=state.w14|state.w110;
		state.w110=state.w159^state.w110;
		state.w108=state.w6& ~state.w108;
		state.w108=state.w111^state.w108;
		state.w97=state.w108^state.w97;
		state.w92=state.w111^state.w92;
		state.w92=state.w14&state.w92;
		state.w92=state.w159^state.w92;
		// w159 is overwritten only after its incoming value was read by the w110 update above; it
		// becomes w38 ^ w60 and later w38 ^ w60 ^ w6.
		state.w159=state.w38^state.w60;
		state.w136=state.w6& ~state.w159;
		state.w136=state.w111^state.w136;
		state.w138=state.w136^state.w138;
		state.w159=state.w159^state.w6;
		state.w66=state.w159^state.w66;
		// Returns to words left by the first group: w91 (now w147 & w39), w47, w109, w31 and w145
		// build the value folded into w10.
		state.w157=state.w91^state.w157;
		state.w157=state.w47|state.w157;
		state.w157=state.w109^state.w157;
		state.w157=state.w157& ~state.w31;
		state.w157=state.w145^state.w157;
		state.w10=state.w157^state.w10;
		// w147 changes from w55 & w1 to w55 & ~(w55 & w1), which per bit is w55 & ~w1; the OR with
		// w39 and XOR with w154 continue from that.
		state.w147=state.w55& ~state.w147;
		state.w147=state.w39|state.w147;
		state.w147=state.w154^state.w147;
		state.w154=state.w63& ~state.w147;
		state.w154=state.w160^state.w154;
		state.w64=state.w154^state.w64;
		state.w147=state.w147& ~state.w63;
		state.w147=state.w135^state.w147;
		state.w70=state.w147^state.w70;
		state.w70=state.w70& ~state.w31;
		state.w70=state.w64^state.w70;
		// w8 absorbs the result, and the next lines expand w8 and w32 into the products later
		// masks need: w64, w154 and w157 all hold w8 & w32, while w70 and w145 both hold w8 &
		// ~w32.
		state.w8=state.w70^state.w8;
		state.w70=state.w8& ~state.w32;
		state.w64=state.w8&state.w32;
		state.w147=state.w64& ~state.w24;
		state.w135=state.w64& ~state.w24;
		state.w154=state.w8&state.w32;
		// (w8 & ~w32) ^ w32 equals w8 | w32 per bit: with w32 = 1 the masked term is 0 and the
		// result is 1; with w32 = 0 the result is w8.
		state.w160=state.w8& ~state.w32;
		state.w160=state.w32^state.w160;
		state.w157=state.w8&state.w32;
		state.w145=state.w8& ~state.w32;
		// w109 = w9 & ~w1 sees the incoming w9, which is updated much further down; w1 is never
		// written in this method.
		state.w109=state.w9& ~state.w1;
		state.w126=state.w109^state.w126;
		state.w126=state.w126& ~state.w63;
		state.w126=state.w121^state.w126;
		state.w151=state.w126^state.w151;
		// w30 is updated next; the three pairs that follow each OR a term finished in the w6/w60
		// group with w30 and XOR another, so those terms must be complete before this point.
		state.w30=state.w151^state.w30;
		state.w89=state.w30|state.w89;
		state.w89=state.w120^state.w89;
		state.w132=state.w30|state.w132;
		state.w132=state.w108^state.w132;
		state.w155=state.w30|state.w155;
		state.w155=state.w97^state.w155;
		state.w143=state.w30^state.w143;
		// Up to the fold into w150 the gates are products of w0, w30 and w54; neither w0 nor w54
		// is assigned in this method, so every product sees their incoming values.
		state.w97=state.w0|state.w30;
		// w97 & ~w30 reduces to w0 & ~w30 because w97 is w0 | w30.
		state.w108=state.w97& ~state.w30;
		state.w120=state.w54& ~state.w108;
		state.w120=state.w0^state.w120;
		// (w54 & ~w97) ^ w97 equals w54 | w97, that is w54 | w0 | w30, by the same cancellation as
		// the earlier OR identities.
		state.w151=state.w54& ~state.w97;
		state.w151=state.w97^state.w151;
		state.w126=state.w54& ~state.w97;
		// w121 = w0 & w30, and w54 & w121 is taken three times into w91, w159 and w136, each given
		// a different XOR so later steps consume them independently.
		state.w121=state.w0&state.w30;
		state.w91=state.w54&state.w121;
		state.w91=state.w0^state.w91;
		state.w159=state.w54&state.w121;
		state.w136=state.w54&state.w121;
		state.w136=state.w30^state.w136;
		// w81 = w0 & ~w30 feeds w54 & w81 into w119, w87, w96 and w163 and w81 ^ w54 into w77
		// before the last statement overwrites w81 with the same product, which is why that
		// assignment comes last.
		state.w81=state.w0& ~state.w30;
		state.w126=state.w81^state.w126;
		state.w119=state.w54&state.w81;
		state.w77=state.w81^state.w54;
		state.w87=state.w54&state.w81;
		state.w87=state.w30^state.w87;
		state.w96=state.w54&state.w81;
		state.w163=state.w54&state.w81;
		state.w163=state.w121^state.w163;
		state.w81=state.w54&state.w81;
		// w111 still holds w38 & w60 here; masking by ~w30 and XOR with w106 gives the word later
		// selected by w22.
		state.w111=state.w111& ~state.w30;
		state.w111=state.w106^state.w111;
		state.w106=state.w54&state.w30;
		state.w106=state.w121^state.w106;
		// w164 = w30 & ~w0 is folded into w119 before being replaced by w54 & w164, so these two
		// statements depend on their order.
		state.w164=state.w30& ~state.w0;
		state.w119=state.w164^state.w119;
		state.w164=state.w54&state.w164;
		state.w138=state.w30|state.w138;
		state.w138=state.w141^state.w138;
		state.w141=state.w54&state.w30;
		state.w141=state.w0^state.w141;
		state.w161=state.w161& ~state.w30;
		state.w161=state.w92^state.w161;
		state.w110=state.w110& ~state.w30;
		state.w110=state.w66^state.w110;
		// The old w66 was consumed by the w110 update just before; the new value w0 ^ w30 seeds
		// w92, w164, w96 and finally w66 = w0 ^ (w54 & ~(w0 ^ w30)).
		state.w66=state.w0^state.w30;
		state.w92=state.w54& ~state.w66;
		state.w164=state.w66^state.w164;
		state.w96=state.w66^state.w96;
		state.w66=state.w54& ~state.w66;
		state.w66=state.w0^state.w66;
		state.w150=state.w150& ~state.w30;
		state.w150=state.w83^state.w150;
		// w109, still w9 & ~w1, enters w67, w122 and w95; w33 masks the chain before w13 is XORed
		// in and the result is folded into w40.
		state.w67=state.w109^state.w67;
		state.w122=state.w67^state.w122;
		state.w95=state.w122^state.w95;
		state.w95=state.w33& ~state.w95;
		state.w95=state.w13^state.w95;
		state.w40=state.w95^state.w40;
		// w95 and w13 both become w24 & ~w40, and w122 and w67 both become w40 | w24; each copy is
		// combined with different terms in the w2 group.
		state.w95=state.w24& ~state.w40;
		state.w13=state.w24& ~state.w40;
		state.w122=state.w40|state.w24;
		state.w67=state.w40|state.w24;
		// (w17 | w1) ^ w1 equals w17 & ~w1 per bit; with w17 = 1, w1 = 1 the OR is 1 and the XOR
		// clears it, so lanes where w1 is set contribute nothing.
		state.w109=state.w17|state.w1;
		state.w109=state.w1^state.w109;
		state.w109=state.w109&state.w25;
		state.w109=state.w156^state.w109;
		state.w90=state.w109^state.w90;
		state.w90=state.w33& ~state.w90;
		state.w90=state.w148^state.w90;
		state.w12=state.w90^state.w12;
		// w104 is masked by ~w2 while w2 still holds its incoming value; w2 is updated only later,
		// at the start of the w2 product group.
		state.w104=state.w104& ~state.w2;
		state.w104=state.w139^state.w104;
		state.w80=state.w104^state.w80;
		state.w80=state.w56|state.w80;
		state.w80=state.w124^state.w80;
		// w37 acts as a per-lane selector in the next block: each x = c ^ (w37 & y) yields c where
		// w37 is 0 and c ^ y where it is 1; with c = 1, y = 1 that gives 1 or 0.
		state.w37=state.w80^state.w37;
		state.w68=state.w37&state.w68;
		state.w68=state.w18^state.w68;
		state.w68=state.w68|state.w61;
		// w75 is read here before being replaced by w144 ^ (w37 & w75) a few lines on, so this w18
		// term must precede that update.
		state.w18=state.w37&state.w75;
		state.w18=state.w65^state.w18;
		state.w18=state.w130|state.w18;
		state.w140=state.w37&state.w140;
		state.w140=state.w94^state.w140;
		// The AND-NOT form c ^ (w37 & ~y) keeps c where w37 is 0 or y is 1, and flips it
		// otherwise.
		state.w78=state.w37& ~state.w78;
		state.w78=state.w128^state.w78;
		state.w74=state.w37&state.w74;
		state.w74=state.w76^state.w74;
		state.w74=state.w74|state.w61;
		// w118 is read through ~w118 and rewritten later by the same selector pattern; w76 takes
		// the new value and is folded straight into w18.
		state.w76=state.w37& ~state.w118;
		state.w76=state.w79^state.w76;
		state.w18=state.w76^state.w18;
		state.w75=state.w37&state.w75;
		state.w75=state.w144^state.w75;
		state.w75=state.w130|state.w75;
		state.w125=state.w37&state.w125;
		state.w125=state.w71^state.w125;
		state.w125=state.w125& ~state.w61;
		state.w84=state.w37& ~state.w84;
		state.w84=state.w69^state.w84;
		state.w68=state.w84^state.w68;
		// w16 is updated, then expanded against w32, w8 and w24 into products that build w157,
		// w84, w128, w154, w144, w79, w135, w147 and w65, with w0 masking several.
		state.w16=state.w68^state.w16;
		// w68 is reused as w32 & w16 and folded into w157 while w157 still holds w8 & w32 from the
		// earlier expansion.
		state.w68=state.w32&state.w16;
		state.w157=state.w68^state.w157;
		state.w157=state.w24|state.w157;
		state.w84=state.w32& ~state.w68;
		state.w84=state.w8& ~state.w84;
		state.w84=state.w68^state.w84;
		state.w69=state.w8&state.w68;
		state.w71=state.w8&state.w16;
		state.w144=state.w71& ~state.w24;
		state.w144=state.w160^state.w144;
		state.w71=state.w24|state.w71;
		// w76 = (w32 & ~w16) ^ w8 is XORed into w135, which still holds w64 & ~w24, and the sum is
		// then masked by ~w0.
		state.w76=state.w32& ~state.w16;
		state.w76=state.w76^state.w8;
		state.w135=state.w76^state.w135;
		state.w135=state.w135& ~state.w0;
		state.w79=state.w16& ~state.w32;
		state.w128=state.w8&state.w79;
		state.w128=state.w68^state.w128;
		state.w128=state.w24|state.w128;
		state.w128=state.w84^state.w128;
		state.w154=state.w79^state.w154;
		state.w84=state.w154& ~state.w24;
		state.w84=state.w70^state.w84;
		state.w84=state.w84& ~state.w0;
		state.w84=state.w144^state.w84;
		state.w154=state.w24& ~state.w154;
		state.w154=state.w70^state.w154;
		state.w154=state.w0|state.w154;
		state.w144=state.w79& ~state.w0;
		state.w79=state.w79|state.w24;
		// w68 becomes w16 | w32 after every read of its w32 & w16 value; w94 is first w68 ^ w8 and
		// then w68 & ~w32, which per bit is w16 & ~w32.
		state.w68=state.w16|state.w32;
		state.w94=state.w68^state.w8;
		state.w157=state.w94^state.w157;
		state.w94=state.w68& ~state.w32;
		state.w145=state.w94^state.w145;
		state.w65=state.w145|state.w24;
		state.w65=state.w64^state.w65;
		state.w65=state.w65& ~state.w0;
		state.w145=state.w145|state.w24;
		state.w145=state.w76^state.w145;
		state.w154=state.w145^state.w154;
		state.w145=state.w8& ~state.w68;
		state.w145=state.w68^state.w145;
		state.w145=state.w24& ~state.w145;
		state.w145=state.w160^state.w145;
		state.w144=state.w145^state.w144;
		// w145 = w16 ^ w32 is the last expansion and is folded into w71, w147 and w69, each
		// already carrying earlier partial terms.
		state.w145=state.w16^state.w32;
		state.w160=state.w8&state.w145;
		state.w160=state.w94^state.w160;
		state.w79=state.w160^state.w79;
		state.w79=state.w79& ~state.w0;
		state.w79=state.w128^state.w79;
		state.w71=state.w145^state.w71;
		state.w135=state.w71^state.w135;
		state.w147=state.w145^state.w147;
		state.w147=state.w0|state.w147;
		state.w147=state.w157^state.w147;
		state.w69=state.w145^state.w69;
		state.w69=state.w24&state.w69;
		state.w69=state.w70^state.w69;
		state.w65=state.w69^state.w65;
		state.w115=state.w37&state.w115;
		state.w115=state.w131^state.w115;
		state.w75=state.w115^state.w75;
		// This is the first assignment of w118 in the method, so ~w118 reads the incoming value,
		// the same one used for w76 above.
		state.w118=state.w37& ~state.w118;
		state.w118=state.w133^state.w118;
		state.w118=state.w118|state.w130;
		state.w107=state.w37& ~state.w107;
		state.w107=state.w114^state.w107;
		state.w107=state.w107& ~state.w61;
		state.w107=state.w78^state.w107;
		state.w22=state.w107^state.w22;
		// The next four folds select by w22, as y ^ (w22 & ~x) or y ^ (x & w22), then XOR into
		// w29, w33, w51 and w55, which later groups read as inputs.
		state.w111=state.w22& ~state.w111;
		state.w111=state.w110^state.w111;
		state.w29=state.w111^state.w29;
		state.w89=state.w89&state.w22;
		state.w89=state.w150^state.w89;
		state.w33=state.w89^state.w33;
		state.w132=state.w22& ~state.w132;
		state.w132=state.w138^state.w132;
		state.w51=state.w132^state.w51;
		state.w161=state.w22& ~state.w161;
		state.w161=state.w155^state.w161;
		state.w55=state.w161^state.w55;
		// w118 absorbs a w37-selected term, then w59 & w118 with w75 XORed in becomes the w117
		// folded into w62; w142 is read here before it is reassigned.
		state.w117=state.w37& ~state.w117;
		state.w117=state.w142^state.w117;
		state.w118=state.w117^state.w118;
		state.w117=state.w59&state.w118;
		state.w117=state.w75^state.w117;
		state.w62=state.w117^state.w62;
		// Up to the fold into w41, products from the w0/w30/w54 group are masked by w62 or ~w62,
		// often again by w38 or OR-ed with w46, and collected into w11, w31, w9, w27, w41 and w61.
		state.w117=state.w163& ~state.w62;
		state.w117=state.w66^state.w117;
		state.w117=state.w38& ~state.w117;
		state.w66=state.w120& ~state.w62;
		state.w66=state.w136^state.w66;
		state.w97=state.w97& ~state.w62;
		state.w97=state.w91^state.w97;
		state.w97=state.w38& ~state.w97;
		state.w87=state.w87& ~state.w62;
		state.w87=state.w120^state.w87;
		state.w91=state.w62& ~state.w119;
		state.w91=state.w121^state.w91;
		state.w151=state.w151& ~state.w62;
		state.w151=state.w30^state.w151;
		state.w97=state.w151^state.w97;
		state.w97=state.w46|state.w97;
		state.w151=state.w120& ~state.w62;
		state.w151=state.w163^state.w151;
		state.w151=state.w38&state.w151;
		state.w141=state.w62|state.w141;
		state.w141=state.w77^state.w141;
		state.w151=state.w141^state.w151;
		state.w97=state.w151^state.w97;
		state.w11=state.w97^state.w11;
		// w65 holds the w0-masked term built in the w16 group; w62 masks it before the fold into
		// w31, and w31 with w55 then yields the products used when w39 is processed.
		state.w65=state.w65& ~state.w62;
		state.w65=state.w154^state.w65;
		state.w31=state.w65^state.w31;
		state.w65=state.w31|state.w55;
		// w97 = (w31 | w55) & ~w55 is w31 & ~w55, the same value w77 gets three lines later;
		// likewise w141 = w55 & ~(w55 & w31) matches w142 = w55 & ~w31.
		state.w97=state.w65& ~state.w55;
		state.w151=state.w55&state.w31;
		state.w141=state.w55& ~state.w151;
		state.w77=state.w31& ~state.w55;
		state.w136=state.w31^state.w55;
		state.w142=state.w55& ~state.w31;
		state.w96=state.w96& ~state.w62;
		state.w96=state.w108^state.w96;
		state.w108=state.w62|state.w164;
		state.w108=state.w126^state.w108;
		state.w108=state.w38& ~state.w108;
		state.w108=state.w87^state.w108;
		state.w84=state.w62|state.w84;
		state.w84=state.w135^state.w84;
		state.w84=state.w84^state.w130;
		state.w135=state.w62& ~state.w0;
		state.w135=state.w163^state.w135;
		state.w135=state.w38&state.w135;
		state.w135=state.w91^state.w135;
		state.w135=state.w46|state.w135;
		state.w135=state.w108^state.w135;
		state.w9=state.w135^state.w9;
		state.w159=state.w159& ~state.w62;
		state.w159=state.w81^state.w159;
		state.w159=state.w38& ~state.w159;
		state.w159=state.w66^state.w159;
		state.w106=state.w62|state.w106;
		state.w106=state.w119^state.w106;
		state.w117=state.w106^state.w117;
		state.w79=state.w62& ~state.w79;
		state.w79=state.w154^state.w79;
		state.w27=state.w79^state.w27;
		state.w79=state.w0& ~state.w62;
		state.w79=state.w143^state.w79;
		state.w79=state.w38& ~state.w79;
		state.w144=state.w144& ~state.w62;
		state.w144=state.w147^state.w144;
		state.w41=state.w144^state.w41;
		// w144, w147, w154, w119 and w66 all receive w33 & w41, while w106 = (w33 & ~w41) ^ w41
		// equals w33 | w41.
		state.w144=state.w33&state.w41;
		state.w147=state.w33&state.w41;
		state.w143=state.w33& ~state.w41;
		state.w154=state.w33&state.w41;
		state.w106=state.w33& ~state.w41;
		state.w106=state.w41^state.w106;
		state.w119=state.w33&state.w41;
		state.w66=state.w33&state.w41;
		state.w120=state.w62|state.w120;
		state.w120=state.w92^state.w120;
		state.w79=state.w120^state.w79;
		state.w79=state.w79& ~state.w46;
		state.w79=state.w159^state.w79;
		state.w61=state.w79^state.w61;
		// w79 = w61 ^ w31 is masked by ~w23 once w23 is updated further down.
		state.w79=state.w61^state.w31;
		state.w121=state.w62|state.w121;
		state.w121=state.w164^state.w121;
		state.w121=state.w38& ~state.w121;
		state.w121=state.w96^state.w121;
		state.w121=state.w46|state.w121;
		state.w121=state.w117^state.w121;
		state.w121=state.w121^state.w59;
		// w118 still holds the value built from the w37-selected terms; OR with w59 and XOR with
		// w75 form the term folded into w52, which starts the group on w28, w52, w36 and w44.
		state.w118=state.w118|state.w59;
		state.w118=state.w75^state.w118;
		state.w52=state.w118^state.w52;
		state.w118=state.w28|state.w52;
		state.w118=state.w36& ~state.w118;
		state.w118=state.w52^state.w118;
		// w75 = w52 & ~w28 and w117 = w52 & ~w75, which per bit is w52 & w28; these small products
		// recur throughout the group.
		state.w75=state.w52& ~state.w28;
		state.w117=state.w52& ~state.w75;
		state.w96=state.w44|state.w117;
		state.w164=state.w36&state.w75;
		state.w164=state.w75^state.w164;
		state.w152=state.w75^state.w152;
		state.w152=state.w152& ~state.w44;
		state.w152=state.w123^state.w152;
		// w6 is used as a mask before its update near the end of the method, so these terms see
		// the w6 that entered this call, while w60 here is the value updated earlier.
		state.w152=state.w6&state.w152;
		state.w159=state.w36&state.w75;
		state.w129=state.w75^state.w129;
		state.w152=state.w129^state.w152;
		state.w152=state.w152& ~state.w60;
		state.w129=state.w36& ~state.w52;
		state.w102=state.w52^state.w102;
		state.w102=state.w102& ~state.w44;
		state.w102=state.w52^state.w102;
		state.w102=state.w6&state.w102;
		state.w102=state.w118^state.w102;
		state.w102=state.w60|state.w102;
		state.w118=state.w52& ~state.w44;
		state.w118=state.w164^state.w118;
		state.w118=state.w6&state.w118;
		state.w118=state.w112^state.w118;
		state.w118=state.w60|state.w118;
		// w112 starts as w28 & ~w52, is read by w120, w159 and w92, then rewritten in place four
		// times into w6 & ~((w28 ^ (w36 & w112)) & w44).
		state.w112=state.w28& ~state.w52;
		state.w120=state.w36& ~state.w112;
		state.w120=state.w52^state.w120;
		state.w120=state.w44|state.w120;
		state.w120=state.w159^state.w120;
		state.w120=state.w6&state.w120;
		state.w159=state.w36& ~state.w112;
		state.w159=state.w159& ~state.w44;
		state.w92=state.w112& ~state.w44;
		state.w112=state.w36&state.w112;
		state.w112=state.w28^state.w112;
		state.w112=state.w112&state.w44;
		state.w112=state.w6& ~state.w112;
		state.w81=state.w28&state.w52;
		state.w135=state.w36&state.w81;
		state.w135=state.w52^state.w135;
		state.w135=state.w135& ~state.w44;
		state.w135=state.w164^state.w135;
		state.w135=state.w6& ~state.w135;
		state.w81=state.w81^state.w36;
		state.w81=state.w81&state.w44;
		state.w81=state.w123^state.w81;
		state.w81=state.w6&state.w81;
		// w123 is reused as w28 ^ w52 only after its incoming value was consumed by the earlier
		// w152 and w81 steps.
		state.w123=state.w28^state.w52;
		state.w164=state.w36& ~state.w123;
		state.w164=state.w117^state.w164;
		state.w96=state.w164^state.w96;
		state.w81=state.w96^state.w81;
		state.w96=state.w123^state.w36;
		state.w164=state.w96^state.w44;
		state.w112=state.w164^state.w112;
		state.w102=state.w112^state.w102;
		// w3 is updated from the OR-masked w102; w106 (w33 | w41) is then masked by ~w3, and w3 &
		// w33 is kept in w102.
		state.w3=state.w102^state.w3;
		state.w106=state.w106& ~state.w3;
		state.w102=state.w3&state.w33;
		state.w129=state.w123^state.w129;
		state.w159=state.w129^state.w159;
		state.w135=state.w159^state.w135;
		state.w118=state.w135^state.w118;
		// w5 is updated and paired with w51 into XOR, OR, AND and AND-NOT products in w118, w135,
		// w159, w129, w112 and w164; w159 and w129 both equal w5 & ~w51.
		state.w5=state.w118^state.w5;
		state.w118=state.w5^state.w51;
		state.w135=state.w5|state.w51;
		state.w159=state.w135& ~state.w51;
		state.w129=state.w5& ~state.w51;
		state.w112=state.w51&state.w5;
		state.w164=state.w51& ~state.w112;
		state.w117=state.w36&state.w123;
		state.w117=state.w75^state.w117;
		state.w92=state.w117^state.w92;
		state.w117=state.w6&state.w92;
		state.w117=state.w92^state.w117;
		state.w117=state.w60|state.w117;
		state.w117=state.w81^state.w117;
		// w23 is updated here, then masks w79 and, in the w39 group, is OR-ed into w71, w160 and
		// w142 or used through ~w23 for w94.
		state.w23=state.w117^state.w23;
		state.w79=state.w79& ~state.w23;
		state.w117=state.w36& ~state.w123;
		state.w117=state.w123^state.w117;
		state.w117=state.w44|state.w117;
		state.w117=state.w96^state.w117;
		state.w120=state.w117^state.w120;
		state.w152=state.w120^state.w152;
		state.w17=state.w152^state.w17;
		// w127 follows the w37 selector pattern, w125 absorbs it and the result updates w4, which
		// begins the group on w4, w26, w42 and w58 with w12 as an extra mask.
		state.w127=state.w37& ~state.w127;
		state.w127=state.w82^state.w127;
		state.w125=state.w127^state.w125;
		state.w4=state.w125^state.w4;
		state.w149=state.w4|state.w149;
		state.w149=state.w153^state.w149;
		state.w149=state.w12& ~state.w149;
		// w153 = w26 & w4 and w125 = w4 & ~w153, which per bit is w4 & ~w26; w125 is then XORed
		// with w42 in place, so every read of the AND-NOT value must come first.
		state.w153=state.w26&state.w4;
		state.w125=state.w4& ~state.w153;
		state.w127=state.w42|state.w125;
		state.w127=state.w153^state.w127;
		state.w82=state.w58|state.w127;
		state.w152=state.w58|state.w125;
		state.w73=state.w125^state.w73;
		state.w125=state.w125^state.w42;
		// w42 | w153 is recomputed three times into w120 and w117 because each copy changes
		// differently afterwards; w153 keeps this value until much later.
		state.w120=state.w42|state.w153;
		state.w120=state.w4^state.w120;
		state.w99=state.w153^state.w99;
		state.w99=state.w58|state.w99;
		state.w99=state.w120^state.w99;
		state.w120=state.w42|state.w153;
		state.w120=state.w153^state.w120;
		state.w120=state.w58|state.w120;
		state.w117=state.w42|state.w153;
		state.w96=state.w101&state.w4;
		state.w96=state.w158^state.w96;
		state.w96=state.w12& ~state.w96;
		state.w123=state.w4& ~state.w42;
		state.w81=state.w58|state.w123;
		state.w81=state.w125^state.w81;
		state.w101=state.w101& ~state.w4;
		state.w101=state.w137^state.w101;
		state.w149=state.w101^state.w149;
		state.w158=state.w4|state.w158;
		state.w158=state.w116^state.w158;
		state.w116=state.w26& ~state.w4;
		state.w103=state.w4|state.w103;
		state.w103=state.w146^state.w103;
		state.w96=state.w103^state.w96;
		state.w134=state.w134&state.w4;
		state.w134=state.w137^state.w134;
		// w137 becomes w26 ^ w4 once its incoming value was read by the w101 and w134 updates
		// above.
		state.w137=state.w26^state.w4;
		state.w117=state.w137^state.w117;
		state.w117=state.w117& ~state.w58;
		state.w103=state.w137& ~state.w42;
		state.w101=state.w42|state.w137;
		state.w101=state.w116^state.w101;
		state.w72=state.w101^state.w72;
		state.w101=state.w137& ~state.w42;
		state.w101=state.w26^state.w101;
		state.w98=state.w98& ~state.w4;
		state.w98=state.w146^state.w98;
		state.w98=state.w12&state.w98;
		state.w98=state.w158^state.w98;
		state.w158=state.w58& ~state.w98;
		state.w158=state.w149^state.w158;
		// w63 and w53 are updated from two differently masked forms of w98; w98, w149 and the
		// first w158 then all equal w53 | w29, and the final w158 is w29 ^ (w53 | w29), that is
		// w53 & ~w29.
		state.w63=state.w158^state.w63;
		state.w98=state.w98& ~state.w58;
		state.w98=state.w149^state.w98;
		state.w53=state.w98^state.w53;
		state.w98=state.w53|state.w29;
		state.w149=state.w53|state.w29;
		state.w158=state.w53|state.w29;
		state.w158=state.w29^state.w158;
		state.w146=state.w29^state.w53;
		state.w100=state.w100& ~state.w4;
		state.w100=state.w162^state.w100;
		state.w100=state.w12&state.w100;
		state.w100=state.w134^state.w100;
		state.w134=state.w58|state.w100;
		state.w134=state.w96^state.w134;
		// w35 is updated and paired with w3 and w11: w75 and w108 both become (w35 & ~w3) & w11,
		// and w87 and w126 both become w11 & ~(w35 | w3).
		state.w35=state.w134^state.w35;
		state.w134=state.w3& ~state.w35;
		state.w162=state.w3& ~state.w134;
		state.w116=state.w35&state.w3;
		state.w125=state.w35& ~state.w3;
		state.w92=state.w3|state.w125;
		state.w75=state.w125&state.w11;
		state.w108=state.w125&state.w11;
		state.w91=state.w35^state.w3;
		state.w163=state.w35|state.w3;
		state.w87=state.w11& ~state.w163;
		state.w126=state.w11& ~state.w163;
		state.w161=state.w163&state.w11;
		state.w100=state.w100&state.w58;
		state.w100=state.w96^state.w100;
		state.w49=state.w100^state.w49;
		// w100 cycles through w4 & ~w42, then w4 & ~w26, then w4 & ~w42 again, each consumed by
		// the statements right after it, so their order keeps the values apart.
		state.w100=state.w4& ~state.w42;
		state.w100=state.w137^state.w100;
		state.w120=state.w100^state.w120;
		state.w100=state.w4& ~state.w26;
		state.w96=state.w100& ~state.w42;
		state.w96=state.w153^state.w96;
		state.w155=state.w100& ~state.w42;
		state.w155=state.w100^state.w155;
		state.w117=state.w155^state.w117;
		state.w100=state.w100& ~state.w42;
		state.w100=state.w137^state.w100;
		state.w82=state.w100^state.w82;
		state.w100=state.w4& ~state.w42;
		state.w100=state.w153^state.w100;
		state.w100=state.w100& ~state.w58;
		// w153 becomes w4 | w26 after all reads of its w26 & w4 value; w123 = (w42 | w153) ^ w153
		// equals w42 & ~w153 per bit.
		state.w153=state.w4|state.w26;
		state.w100=state.w153^state.w100;
		state.w137=state.w153& ~state.w42;
		state.w137=state.w153^state.w137;
		state.w137=state.w58&state.w137;
		state.w137=state.w123^state.w137;
		state.w123=state.w42|state.w153;
		state.w123=state.w153^state.w123;
		state.w155=state.w58|state.w123;
		state.w155=state.w127^state.w155;
		state.w152=state.w123^state.w152;
		state.w127=state.w123&state.w58;
		// w132 = (w4 | w26) & ~w4, which per bit is w26 & ~w4; it is XORed into w85 before being
		// rewritten.
		state.w132=state.w153& ~state.w4;
		state.w85=state.w132^state.w85;
		state.w127=state.w132^state.w127;
		state.w132=state.w58|state.w132;
		state.w132=state.w123^state.w132;
		state.w103=state.w153^state.w103;
		state.w103=state.w58|state.w103;
		state.w103=state.w73^state.w103;
		// w93 follows the w37 selector pattern and, with w74, updates w2, which starts the group
		// of products of w2 with w40, w24, w32, w10 and w26.
		state.w93=state.w37& ~state.w93;
		state.w93=state.w88^state.w93;
		state.w74=state.w93^state.w74;
		state.w2=state.w74^state.w2;
		// (w26 & ~w2) ^ w2 equals w26 | w2 per bit, by the same cancellation as the earlier OR
		// identities.
		state.w74=state.w26& ~state.w2;
		state.w74=state.w2^state.w74;
		state.w93=state.w2& ~state.w40;
		state.w88=state.w2^state.w40;
		// w73 is reused twice: first w2 & ~w24 for w153 and w122, then w2 & ~w10, which the w34
		// group later XORs with w140.
		state.w73=state.w2& ~state.w24;
		state.w153=state.w73& ~state.w40;
		state.w122=state.w73^state.w122;
		state.w122=state.w32& ~state.w122;
		state.w73=state.w2& ~state.w10;
		state.w123=state.w40|state.w2;
		state.w138=state.w24&state.w2;
		state.w89=state.w138& ~state.w40;
		state.w153=state.w138^state.w153;
		state.w153=state.w32|state.w153;
		state.w123=state.w138^state.w123;
		state.w123=state.w123^state.w32;
		// w150 = w2 & ~(w24 & w2), which per bit is w2 & ~w24; w111 and w110 derive from it, and
		// w110 is finally XORed with w88.
		state.w150=state.w2& ~state.w138;
		state.w111=state.w40|state.w150;
		state.w110=state.w111& ~state.w32;
		state.w111=state.w111|state.w32;
		state.w93=state.w150^state.w93;
		state.w107=state.w138& ~state.w32;
		state.w78=state.w2& ~state.w32;
		state.w114=state.w24& ~state.w2;
		state.w115=state.w114& ~state.w40;
		state.w131=state.w114& ~state.w40;
		state.w131=state.w2^state.w131;
		state.w131=state.w32&state.w131;
		state.w131=state.w150^state.w131;
		state.w95=state.w114^state.w95;
		state.w95=state.w95& ~state.w32;
		// w114 grows by ORs, first w24 | w2, then with w40, then with w32, and each stage is read
		// by the statements between the reassignments.
		state.w114=state.w24|state.w2;
		state.w115=state.w114^state.w115;
		state.w78=state.w115^state.w78;
		state.w115=state.w40|state.w114;
		state.w115=state.w138^state.w115;
		state.w115=state.w115|state.w32;
		state.w115=state.w114^state.w115;
		state.w114=state.w40|state.w114;
		state.w122=state.w114^state.w122;
		state.w107=state.w114^state.w107;
		state.w114=state.w114|state.w32;
		state.w138=state.w2& ~state.w40;
		state.w69=state.w138& ~state.w32;
		state.w69=state.w88^state.w69;
		// w88 = w24 ^ w2 is folded into w13, w67 and w89, and after an XOR with w40 into w110; w13
		// and w67 still hold the copies made when w40 was updated.
		state.w88=state.w24^state.w2;
		state.w70=state.w40|state.w88;
		state.w70=state.w70|state.w32;
		state.w145=state.w40|state.w88;
		state.w145=state.w2^state.w145;
		state.w70=state.w145^state.w70;
		state.w13=state.w88^state.w13;
		state.w114=state.w13^state.w114;
		state.w13=state.w88& ~state.w40;
		state.w13=state.w32&state.w13;
		state.w13=state.w138^state.w13;
		state.w67=state.w88^state.w67;
		state.w95=state.w67^state.w95;
		state.w89=state.w88^state.w89;
		state.w153=state.w89^state.w153;
		state.w88=state.w88^state.w40;
		state.w110=state.w88^state.w110;
		// w113 is masked by ~w37 rather than w37, so its own bits remain only where w37 is 0
		// before w133 is XORed in.
		state.w113=state.w113& ~state.w37;
		state.w113=state.w133^state.w113;
		// w130 has not been assigned before this point in the method, so ~w130 reads the same
		// incoming value that earlier masked the w18, w75 and w118 terms.
		state.w130=state.w113& ~state.w130;
		state.w130=state.w140^state.w130;
		state.w140=state.w59&state.w130;
		state.w140=state.w18^state.w140;
		// w34 is updated and combined with w2, w26 and w10, while w86, w105 and w50 serve as outer
		// masks for the terms that end in w47, w21, w39 and w45.
		state.w34=state.w140^state.w34;
		state.w103=state.w34|state.w103;
		state.w103=state.w85^state.w103;
		state.w132=state.w132& ~state.w34;
		state.w132=state.w127^state.w132;
		state.w132=state.w50& ~state.w132;
		// w127 = w26 & w34 feeds w85 and w81 before being rewritten as w140 & ~w10 and later w89 ^
		// w10.
		state.w127=state.w26&state.w34;
		state.w85=state.w127& ~state.w10;
		state.w140=state.w34|state.w2;
		state.w113=state.w140|state.w10;
		state.w133=state.w140& ~state.w2;
		// w88, w89 and w133 all receive w26 & ~w133; the third statement overwrites w133, which is
		// why the two copies are taken first.
		state.w88=state.w26& ~state.w133;
		state.w89=state.w26& ~state.w133;
		state.w133=state.w26& ~state.w133;
		state.w133=state.w2^state.w133;
		state.w133=state.w133& ~state.w10;
		state.w67=state.w26& ~state.w140;
		state.w67=state.w10|state.w67;
		state.w138=state.w2&state.w34;
		state.w89=state.w138^state.w89;
		state.w145=state.w89& ~state.w10;
		state.w157=state.w2& ~state.w138;
		state.w71=state.w26&state.w138;
		state.w71=state.w138^state.w71;
		state.w113=state.w71^state.w113;
		state.w152=state.w152& ~state.w34;
		state.w152=state.w81^state.w152;
		state.w152=state.w50& ~state.w152;
		state.w152=state.w103^state.w152;
		// w47 is updated and w152 = w47 & w65 is taken at once, while w65 is still w31 | w55,
		// before the w39 group rewrites w65.
		state.w47=state.w152^state.w47;
		state.w152=state.w47&state.w65;
		state.w101=state.w101& ~state.w34;
		state.w101=state.w137^state.w101;
		state.w101=state.w50& ~state.w101;
		state.w137=state.w34& ~state.w2;
		state.w103=state.w26&state.w137;
		state.w103=state.w138^state.w103;
		state.w85=state.w103^state.w85;
		state.w85=state.w86&state.w85;
		state.w85=state.w113^state.w85;
		state.w85=state.w85& ~state.w105;
		state.w103=state.w86&state.w103;
		state.w113=state.w26&state.w137;
		state.w113=state.w140^state.w113;
		state.w113=state.w113|state.w10;
		state.w113=state.w74^state.w113;
		state.w113=state.w86& ~state.w113;
		state.w96=state.w34|state.w96;
		state.w96=state.w120^state.w96;
		state.w101=state.w96^state.w101;
		// w21 is updated and combined with w5 and w29: w96 and w101 both end as w29 & ~(w5 ^ w21),
		// and w120 = (w21 & ~w5) ^ w5 equals w21 | w5.
		state.w21=state.w101^state.w21;
		state.w101=state.w5^state.w21;
		state.w96=state.w29& ~state.w101;
		state.w101=state.w29& ~state.w101;
		state.w120=state.w21& ~state.w5;
		state.w120=state.w5^state.w120;
		state.w74=state.w26& ~state.w34;
		state.w74=state.w138^state.w74;
		state.w145=state.w74^state.w145;
		state.w145=state.w86& ~state.w145;
		state.w74=state.w26& ~state.w34;
		state.w74=state.w2^state.w74;
		state.w74=state.w74& ~state.w10;
		state.w74=state.w89^state.w74;
		state.w74=state.w86&state.w74;
		// w89 is w2 & ~w34, then w26 & w89, then w34 ^ w2; each value is consumed before the next
		// assignment.
		state.w89=state.w2& ~state.w34;
		state.w138=state.w26&state.w89;
		state.w138=state.w34^state.w138;
		state.w138=state.w138|state.w10;
		state.w140=state.w89^state.w26;
		state.w81=state.w10&state.w140;
		state.w81=state.w127^state.w81;
		state.w81=state.w86&state.w81;
		state.w127=state.w140& ~state.w10;
		state.w73=state.w140^state.w73;
		state.w74=state.w73^state.w74;
		state.w74=state.w74& ~state.w105;
		state.w89=state.w26&state.w89;
		state.w138=state.w89^state.w138;
		state.w138=state.w86&state.w138;
		state.w89=state.w34^state.w2;
		state.w73=state.w26& ~state.w89;
		state.w73=state.w137^state.w73;
		state.w73=state.w10&state.w73;
		state.w73=state.w71^state.w73;
		state.w73=state.w86& ~state.w73;
		state.w127=state.w89^state.w127;
		state.w81=state.w127^state.w81;
		state.w81=state.w81|state.w105;
		state.w127=state.w89^state.w10;
		state.w145=state.w127^state.w145;
		state.w74=state.w145^state.w74;
		// w39 is updated and drives the longest group, combining w39 with w31, w47, w61, w55, w63,
		// w65 and w97.
		state.w39=state.w74^state.w39;
		// w39 | w31 is recomputed into w74, w145 and w71, and w39 | w61 into w68, w71 and w136,
		// because each copy is changed differently right after.
		state.w74=state.w39|state.w31;
		state.w74=state.w74& ~state.w47;
		state.w145=state.w31& ~state.w39;
		state.w152=state.w145^state.w152;
		state.w152=state.w63& ~state.w152;
		state.w145=state.w39|state.w31;
		state.w145=state.w65^state.w145;
		state.w127=state.w145&state.w47;
		state.w145=state.w145&state.w47;
		state.w71=state.w39|state.w31;
		state.w71=state.w151^state.w71;
		state.w137=state.w47& ~state.w71;
		state.w136=state.w39|state.w136;
		state.w136=state.w31^state.w136;
		// w128 = (w61 & ~w39) ^ w61, which per bit is w61 & w39; it feeds w160 and w94 through
		// ~w31 and ~w23.
		state.w128=state.w61& ~state.w39;
		state.w128=state.w61^state.w128;
		state.w160=state.w128& ~state.w31;
		state.w94=state.w128& ~state.w23;
		state.w68=state.w65& ~state.w39;
		state.w68=state.w97^state.w68;
		state.w145=state.w68^state.w145;
		state.w145=state.w63& ~state.w145;
		// (w39 | w61) ^ w61 equals w39 & ~w61, and w76 and w68 then both hold that value AND w31.
		state.w68=state.w39|state.w61;
		state.w68=state.w61^state.w68;
		state.w76=state.w68&state.w31;
		state.w68=state.w68&state.w31;
		state.w64=state.w39|state.w141;
		state.w80=state.w47|state.w64;
		state.w80=state.w71^state.w80;
		state.w152=state.w80^state.w152;
		state.w127=state.w64^state.w127;
		state.w127=state.w63& ~state.w127;
		state.w141=state.w39|state.w141;
		state.w141=state.w65^state.w141;
		state.w137=state.w141^state.w137;
		state.w64=state.w31& ~state.w39;
		state.w64=state.w142^state.w64;
		state.w64=state.w64& ~state.w47;
		state.w64=state.w141^state.w64;
		state.w64=state.w63&state.w64;
		state.w80=state.w77& ~state.w39;
		state.w80=state.w55^state.w80;
		state.w74=state.w80^state.w74;
		state.w145=state.w74^state.w145;
		state.w74=state.w77& ~state.w39;
		state.w71=state.w39|state.w61;
		state.w71=state.w31& ~state.w71;
		state.w71=state.w23|state.w71;
		state.w124=state.w39|state.w65;
		state.w56=state.w39|state.w97;
		state.w56=state.w151^state.w56;
		state.w56=state.w47& ~state.w56;
		state.w56=state.w124^state.w56;
		state.w64=state.w56^state.w64;
		// w65 leaves its w31 | w55 value here, after all reads of it: it becomes ((w31 | w55) ^
		// w39) & w47, is XORed with w56 and masked by w63.
		state.w65=state.w65^state.w39;
		state.w65=state.w65&state.w47;
		state.w56=state.w39|state.w97;
		state.w56=state.w97^state.w56;
		state.w65=state.w56^state.w65;
		state.w65=state.w63&state.w65;
		state.w124=state.w56& ~state.w47;
		state.w124=state.w141^state.w124;
		state.w127=state.w124^state.w127;
		state.w77=state.w77& ~state.w39;
		state.w77=state.w151^state.w77;
		state.w151=state.w47& ~state.w77;
		state.w151=state.w136^state.w151;
		state.w136=state.w39|state.w55;
		state.w136=state.w47& ~state.w136;
		state.w136=state.w80^state.w136;
		state.w65=state.w136^state.w65;
		state.w136=state.w39|state.w61;
		state.w80=state.w47& ~state.w39;
		state.w80=state.w74^state.w80;
		state.w80=state.w63& ~state.w80;
		state.w80=state.w151^state.w80;
		// w151 is reused as w61 ^ w39 only after its earlier values were consumed by w71, w56, w77
		// and w80 above.
		state.w151=state.w61^state.w39;
		state.w160=state.w151^state.w160;
		state.w160=state.w23|state.w160;
		state.w97=state.w97^state.w39;
		state.w97=state.w97&state.w47;
		state.w97=state.w56^state.w97;
		state.w97=state.w63& ~state.w97;
		state.w97=state.w137^state.w97;
		// w142 still holds w55 & ~w31 here; it is XORed with w39 into w137, then rebuilt as w23 |
		// (w151 ^ (w31 | (w61 & ~w39))).
		state.w137=state.w142^state.w39;
		state.w137=state.w47& ~state.w137;
		state.w137=state.w77^state.w137;
		state.w137=state.w63&state.w137;
		state.w142=state.w142& ~state.w39;
		state.w142=state.w31^state.w142;
		state.w142=state.w47& ~state.w142;
		state.w137=state.w142^state.w137;
		state.w142=state.w61& ~state.w39;
		state.w142=state.w31|state.w142;
		state.w142=state.w151^state.w142;
		state.w142=state.w23|state.w142;
		// Back to the w2/w34 products: w88 and w67 absorb w89, w113 absorbs w67, and a second w67
		// build carries through w138 and w81 into w43.
		state.w88=state.w89^state.w88;
		state.w67=state.w88^state.w67;
		state.w113=state.w67^state.w113;
		state.w67=state.w10&state.w89;
		state.w67=state.w140^state.w67;
		state.w138=state.w67^state.w138;
		state.w81=state.w138^state.w81;
		state.w43=state.w81^state.w43;
		// w81 and w138 start as w135 & ~w43, with w135 still w5 | w51; the group mixes w43 with
		// the w5/w51 products, masks by w121, w35 and w27, and ends in w46, w6 and w20.
		state.w81=state.w135& ~state.w43;
		state.w138=state.w135& ~state.w43;
		state.w138=state.w159^state.w138;
		// w121 here is the value XORed with w59 in the w62 group; it appears in almost every
		// product of this group, as a mask or through ~w121.
		state.w67=state.w121&state.w138;
		state.w140=state.w112& ~state.w43;
		state.w140=state.w121&state.w140;
		state.w88=state.w129& ~state.w43;
		state.w88=state.w164^state.w88;
		state.w88=state.w35& ~state.w88;
		state.w77=state.w43|state.w5;
		state.w77=state.w51^state.w77;
		state.w77=state.w121&state.w77;
		state.w56=state.w5& ~state.w43;
		state.w56=state.w51^state.w56;
		state.w74=state.w5& ~state.w43;
		state.w74=state.w135^state.w74;
		state.w74=state.w121&state.w74;
		state.w124=state.w5& ~state.w43;
		state.w124=state.w159^state.w124;
		state.w74=state.w124^state.w74;
		state.w74=state.w35& ~state.w74;
		state.w124=state.w43|state.w112;
		state.w141=state.w121& ~state.w124;
		state.w104=state.w129^state.w43;
		state.w140=state.w104^state.w140;
		state.w104=state.w135& ~state.w43;
		state.w104=state.w5^state.w104;
		state.w104=state.w104|state.w121;
		state.w104=state.w56^state.w104;
		state.w139=state.w118^state.w43;
		state.w139=state.w121&state.w139;
		state.w139=state.w81^state.w139;
		state.w139=state.w35& ~state.w139;
		state.w139=state.w104^state.w139;
		state.w104=state.w43|state.w118;
		state.w104=state.w121&state.w104;
		state.w104=state.w138^state.w104;
		state.w88=state.w104^state.w88;
		state.w104=state.w5& ~state.w43;
		state.w104=state.w118^state.w104;
		state.w104=state.w121& ~state.w104;
		state.w129=state.w129& ~state.w43;
		state.w129=state.w135^state.w129;
		// w135 is reused only after w104 and w129 read its w5 | w51 value; the new chain ends
		// masked by ~w27 and is combined with w74 and w86.
		state.w135=state.w43|state.w5;
		state.w135=state.w112^state.w135;
		state.w135=state.w135|state.w121;
		state.w135=state.w124^state.w135;
		state.w135=state.w35&state.w135;
		state.w135=state.w140^state.w135;
		state.w135=state.w27& ~state.w135;
		state.w159=state.w43|state.w159;
		state.w159=state.w112^state.w159;
		state.w67=state.w159^state.w67;
		// w159 is rebuilt from w164 ^ w43 after its w5 & ~w51 value fed w124 and w67, and is
		// rewritten again for the w46 fold.
		state.w159=state.w164^state.w43;
		state.w140=state.w121&state.w159;
		state.w140=state.w56^state.w140;
		state.w56=state.w159^state.w121;
		state.w74=state.w56^state.w74;
		state.w135=state.w74^state.w135;
		state.w135=state.w135^state.w86;
		state.w159=state.w121& ~state.w159;
		state.w159=state.w129^state.w159;
		state.w159=state.w35&state.w159;
		state.w159=state.w164^state.w159;
		state.w159=state.w27& ~state.w159;
		// (w5 & ~w43) ^ w5 equals w5 & w43 per bit: where w43 is 0 the two terms cancel.
		state.w164=state.w5& ~state.w43;
		state.w164=state.w5^state.w164;
		state.w104=state.w164^state.w104;
		state.w104=state.w35& ~state.w104;
		state.w104=state.w67^state.w104;
		state.w159=state.w104^state.w159;
		state.w46=state.w159^state.w46;
		state.w159=state.w43|state.w51;
		state.w159=state.w112^state.w159;
		state.w77=state.w159^state.w77;
		state.w77=state.w35& ~state.w77;
		state.w77=state.w140^state.w77;
		state.w77=state.w77&state.w27;
		state.w77=state.w139^state.w77;
		// w6 is updated only here, so every earlier mask by w6 in this call used its incoming
		// value; w77 is then reset to w43 | w5 for the w20 fold.
		state.w6=state.w77^state.w6;
		state.w77=state.w43|state.w5;
		state.w141=state.w77^state.w141;
		state.w118=state.w118& ~state.w43;
		state.w118=state.w35&state.w118;
		state.w118=state.w141^state.w118;
		state.w118=state.w27&state.w118;
		state.w118=state.w88^state.w118;
		state.w20=state.w118^state.w20;
		// w89 still holds w34 ^ w2; w26 & w89 with w157 (w2 & ~w34) and w103, OR-ed with w105 and
		// XORed with w113, updates w45.
		state.w89=state.w26&state.w89;
		state.w89=state.w157^state.w89;
		state.w103=state.w89^state.w103;
		state.w103=state.w105|state.w103;
		state.w103=state.w113^state.w103;
		state.w45=state.w103^state.w45;
		// The last products pair w45 with w29 and w53: w113 ends as (w53 | w45) & ~w29 and w89 as
		// w53 & ~w45, and these and all other scratch words stay in the shared state after return.
		state.w103=state.w45|state.w29;
		state.w113=state.w53|state.w103;
		state.w113=state.w29^state.w113;
		state.w89=state.w53|state.w45;
		state.w89=state.w45^state.w89;
		state.w157=state.w45& ~state.w53;
	}
}
