/*
 * Holds plain int fields grouped by letter and a fixed array of twelve handlers. Each handler is
 * built with this instance and an argument of 0 or 1, so all of them reference the same object and
 * its public fields. Each of the six handler classes appears twice, once with 0 and once with 1.
 * Nothing in this class writes the int fields, so any changes come from code holding the instance,
 * such as the handlers.
 */
package app.core;

/**
 * Integer state passed to each of its transition handlers.
 */
public final class TransitionState {
	
	/**
	 * The body is empty. The handler array is filled by its field initializer before the body
	 * runs, and at that point every int field is still 0.
	 */
	public TransitionState(){}

	/**
	 * Each letter from A to Z has four fields: a bare one and the suffixes 0, 1 and 2.
	 */
	public int indexA;
	public int indexA0;
	public int indexA1;
	public int indexA2;
	public int indexB;
	public int indexB0;
	public int indexB1;
	public int indexB2;
	public int indexC;
	public int indexC0;
	public int indexC1;
	public int indexC2;
	public int indexD;
	public int indexD0;
	public int indexD1;
	public int indexD2;
	public int indexE;
	public int indexE0;
	public int indexE1;
	public int indexE2;
	public int indexF;
	public int indexF0;
	public int indexF1;
	public int indexF2;
	public int indexG;
	public int indexG0;
	public int indexG1;
	public int indexG2;
	public int indexH;
	public int indexH0;
	public int indexH1;
	public int indexH2;
	public int indexI;
	public int indexI0;
	public int indexI1;
	public int indexI2;
	public int indexJ;
	public int indexJ0;
	public int indexJ1;
	public int indexJ2;
	public int indexK;
	public int indexK0;
	public int indexK1;
	public int indexK2;
	public int indexL;
	public int indexL0;
	public int indexL1;
	public int indexL2;
	public int indexM;
	public int indexM0;
	public int indexM1;
	public int indexM2;
	public int indexN;
	public int indexN0;
	public int indexN1;
	public int indexN2;
	public int indexO;
	public int indexO0;
	public int indexO1;
	public int indexO2;
	public int indexP;
	public int indexP0;
	public int indexP1;
	public int indexP2;
	public int indexQ;
	public int indexQ0;
	public int indexQ1;
	public int indexQ2;
	public int indexR;
	public int indexR0;
	public int indexR1;
	public int indexR2;
	public int indexS;
	public int indexS0;
	public int indexS1;
	public int indexS2;
	public int indexT;
	public int indexT0;
	public int indexT1;
	public int indexT2;
	public int indexU;
	public int indexU0;
	public int indexU1;
	public int indexU2;
	public int indexV;
	public int indexV0;
	public int indexV1;
	public int indexV2;
	public int indexW;
	public int indexW0;
	public int indexW1;
	public int indexW2;
	public int indexX;
	public int indexX0;
	public int indexX1;
	public int indexX2;
	public int indexY;
	public int indexY0;
	public int indexY1;
	public int indexY2;
	public int indexZ;
	public int indexZ0;
	public int indexZ1;
	public int indexZ2;
	
	/**
	 * The alternate group keeps the same four-field pattern for letters A to J.
	 */
	public int indexAlternateA;
	public int indexAlternateA0;
	public int indexAlternateA1;
	public int indexAlternateA2;
	public int indexAlternateB;
	public int indexAlternateB0;
	public int indexAlternateB1;
	public int indexAlternateB2;
	public int indexAlternateC;
	public int indexAlternateC0;
	public int indexAlternateC1;
	public int indexAlternateC2;
	public int indexAlternateD;
	public int indexAlternateD0;
	public int indexAlternateD1;
	public int indexAlternateD2;
	public int indexAlternateE;
	public int indexAlternateE0;
	public int indexAlternateE1;
	public int indexAlternateE2;
	public int indexAlternateF;
	public int indexAlternateF0;
	public int indexAlternateF1;
	public int indexAlternateF2;
	public int indexAlternateG;
	public int indexAlternateG0;
	public int indexAlternateG1;
	public int indexAlternateG2;
	public int indexAlternateH;
	public int indexAlternateH0;
	public int indexAlternateH1;
	public int indexAlternateH2;
	public int indexAlternateI;
	public int indexAlternateI0;
	public int indexAlternateI1;
	public int indexAlternateI2;
	public int indexAlternateJ;
	public int indexAlternateJ0;
	public int indexAlternateJ1;
	public int indexAlternateJ2;
	/**
	 * From K to Z the alternate group has only the bare field and the suffixes 0 and 1. No
	 * indexAlternate field with suffix 2 exists past J, so code expecting one for those letters
	 * will not find it.
	 */
	public int indexAlternateK;
	public int indexAlternateK0;
	public int indexAlternateK1;
	public int indexAlternateL;
	public int indexAlternateL0;
	public int indexAlternateL1;
	public int indexAlternateM;
	public int indexAlternateM0;
	public int indexAlternateM1;
	public int indexAlternateN;
	public int indexAlternateN0;
	public int indexAlternateN1;
	public int indexAlternateO;
	public int indexAlternateO0;
	public int indexAlternateO1;
	public int indexAlternateP;
	public int indexAlternateP0;
	public int indexAlternateP1;
	public int indexAlternateQ;
	public int indexAlternateQ0;
	public int indexAlternateQ1;
	public int indexAlternateR;
	public int indexAlternateR0;
	public int indexAlternateR1;
	public int indexAlternateS;
	public int indexAlternateS0;
	public int indexAlternateS1;
	public int indexAlternateT;
	public int indexAlternateT0;
	public int indexAlternateT1;
	public int indexAlternateU;
	public int indexAlternateU0;
	public int indexAlternateU1;
	public int indexAlternateV;
	public int indexAlternateV0;
	public int indexAlternateV1;
	public int indexAlternateW;
	public int indexAlternateW0;
	public int indexAlternateW1;
	public int indexAlternateX;
	public int indexAlternateX0;
	public int indexAlternateX1;
	public int indexAlternateY;
	public int indexAlternateY0;
	public int indexAlternateY1;
	public int indexAlternateZ;
	public int indexAlternateZ0;
	public int indexAlternateZ1;
	
	/**
	 * Slots 0 to 3 hold First, Fourth, Fifth and Sixth with 0. Slots 4 to 7 hold First, Second,
	 * Third and Fourth with 1. Slots 8 to 11 hold Fifth and Sixth with 1, then Second and Third
	 * with 0. The reference is final, but the slots are ordinary array elements and can be
	 * replaced.
	 */
	public final TransitionHandler [] transitionHandlers = {
		new FirstTransition(this, 0),
		new FourthTransition(this, 0),
		new FifthTransition(this, 0),
		new SixthTransition(this, 0),
		
		new FirstTransition(this, 1),
		new SecondTransition(this, 1),
		new ThirdTransition(this, 1),
		new FourthTransition(this, 1),
		
		new FifthTransition(this, 1),
		new SixthTransition(this, 1),
		new SecondTransition(this, 0),
		new ThirdTransition(this, 0),
	};

}
