/*
 * Maintains a 15-state error covariance for an inertial filter. propagate builds a state matrix
 * and a 9x6 noise input map from an OrientationFilter, discretizes them over dt and advances the
 * covariance. The two applyCorrection methods run a Kalman update against a 3-row velocity or
 * position measurement, pass the 15-element correction to the OrientationFilter and add two
 * 3-element slices of it to caller arrays. All matrices are preallocated fields reused as scratch,
 * so calls on one instance must not overlap.
 */
package com.qualerix.filter;

import org.ejml.data.DenseMatrix64F;
import org.ejml.ops.CommonOps;

/**
 * <p>
 * The Kalman filter addresses the general problem of trying to estimate the state of a
 * discrete control process that is governed by the linear stochastic difference equation:
 * </p>
 * <pre>
 *      x<sub>k</sub> = A x<sub>k-1</sub> + B u<sub>k</sub> + w<sub>k</sub>
 * </pre>
 * <p>
 * With a measurement z that is
 * </p>
 * <pre>
 *      z<sub>k</sub>= H x<sub>k</sub> + v<sub>k</sub>
 * </pre>
 * <p>
 * The random variables w<sub>k</sub> and v<sub>k</sub> represent the process
 * and measurement noise, which are assumed to be Gaussian and with zero mean.
 * </p>
 *
 */
public class KalmanFilter
{
	/**
	 * The 15x15 state covariance P, overwritten in place by propagate and by each correction.
	 */
	DenseMatrix64F covariance = new DenseMatrix64F(15, 15);

	/**
	 * Holds the continuous-time state matrix F during propagate, then serves as scratch for phi·P
	 * and K·H·P, so its contents only mean something inside one call.
	 */
	DenseMatrix64F transition = new DenseMatrix64F(15, 15);
	/**
	 * Maps the six control-noise inputs onto the first nine states; the whole 9x6 block is also
	 * copied into columns 9-14 of F.
	 */
	DenseMatrix64F inputMap = new DenseMatrix64F(9, 6);
	DenseMatrix64F phi = new DenseMatrix64F(15, 15);
	DenseMatrix64F processNoise = new DenseMatrix64F(15, 15);
	DenseMatrix64F controlNoise = new DenseMatrix64F(6, 6);
	DenseMatrix64F measMap = new DenseMatrix64F(3, 15);
	DenseMatrix64F gain = new DenseMatrix64F(15, 3);
	DenseMatrix64F residual = new DenseMatrix64F(3, 1);
	DenseMatrix64F correction = new DenseMatrix64F(15, 1);
	DenseMatrix64F measNoise = new DenseMatrix64F(3, 3);
	DenseMatrix64F identity3 = new DenseMatrix64F(3, 3);
	
	DenseMatrix64F innovationCov = new DenseMatrix64F(3, 3);
	DenseMatrix64F innovationInv = new DenseMatrix64F(3, 3);
	DenseMatrix64F crossCov = new DenseMatrix64F(9, 6);
	DenseMatrix64F noiseProjection = new DenseMatrix64F(9, 9);
	DenseMatrix64F pht = new DenseMatrix64F(15, 3);
	DenseMatrix64F hOut = new DenseMatrix64F(3, 15);
	

	private final double accelNoiseRatio = 0.2;
	private final double gyroNoiseRatio = 0.04;
	
	public KalmanFilter() {
		resetCovariance();

		CommonOps.setIdentity(identity3);
	}
	
	/**
	 * Sets only the diagonal, as squared standard deviations (0.05 * 0.05 = 0.0025 for states
	 * 3-5); states 0-2 start at zero variance and off-diagonal entries keep what they held.
	 */
	public void resetCovariance() {
		covariance.set(0, 0, 0);
		covariance.set(1, 1, 0);
		covariance.set(2, 2, 0);

		covariance.set(3, 3, 0.05 * 0.05);
		covariance.set(4, 4, 0.05 * 0.05);
		covariance.set(5, 5, 0.05 * 0.05);

		covariance.set(6, 6, 0.3 * 0.3);
		covariance.set(7, 7, 0.3 * 0.3);
		covariance.set(8, 8, 0.1 * 0.1);

		covariance.set(9, 9, 0.5 * 0.5);
		covariance.set(10, 10, 0.5 * 0.5);
		covariance.set(11, 11, 0.5 * 0.5);

		covariance.set(12, 12, 0.01 * 0.01);
		covariance.set(13, 13, 0.01 * 0.01);
		covariance.set(14, 14, 0.01 * 0.01);
	}

	public void propagate(OrientationFilter state, float dt) {
		transition.zero();
		inputMap.zero();

		buildTransition(transition, inputMap, state);

		// First-order discretization phi = I + dt·F: with dt = 0.5, a diagonal entry of F equal to
		// -2 becomes 1 - 1 = 0.
		CommonOps.setIdentity(phi);
		CommonOps.addEquals(phi, dt, transition);

		processNoise.zero();
		controlNoise.zero();

		setBlock(controlNoise, 0, 0, identity3, dt * accelNoiseRatio);
		setBlock(controlNoise, 3, 3, identity3, dt * gyroNoiseRatio);

		// Q = G·Qc·Gᵀ fills only the top-left 9x9, so states 9-14 receive no added process noise.
		CommonOps.mult(inputMap, controlNoise, crossCov);
		CommonOps.multTransB(crossCov, inputMap, noiseProjection);
		setBlock(processNoise, 0, 0, noiseProjection, 1);

		// P = phi·P·phiᵀ + Q; transition can hold phi·P here because phi has already been built
		// from it.
		CommonOps.mult(phi, covariance, transition);
		CommonOps.multTransB(transition, phi, covariance);
		CommonOps.addEquals(covariance, processNoise);
	}

	/**
	 * Callers must zero both outputs first, because setBlock writes only the cells it covers.
	 * innovationCov and innovationInv are used only as 3x3 scratch here, and kalmanUpdate
	 * recomputes both before it reads them.
	 */
	private void buildTransition(DenseMatrix64F transitionOut, DenseMatrix64F inputMapOut, OrientationFilter state) {
		setBlock(inputMapOut, 6, 3, state.rotation, -1);

		setBlock(inputMapOut, 3, 0, identity3, 1);

		skewMatrix(state.velocity, innovationCov);
		setBlock(inputMapOut, 3, 3, innovationCov, 1);

		skewMatrix(state.position, innovationCov);
		setBlock(inputMapOut, 0, 3, innovationCov, 1);

		state.averager.getSecondSkew(innovationCov);
		setBlock(transitionOut, 3, 3, innovationCov, -1);

		skewMatrix(state.gravity, innovationCov);
		CommonOps.multTransA(state.rotation, innovationCov, innovationInv);
		setBlock(transitionOut, 3, 6, innovationInv, -1);

		state.averager.getSecondSkew(innovationCov);
		setBlock(transitionOut, 0, 0, innovationCov, -1);

		setBlock(transitionOut, 0, 3, identity3, 1);
		// Copies the finished input map into rows 0-8, columns 9-14, so this must come after every
		// inputMapOut block is set.
		setBlock(transitionOut, 0, 9, inputMapOut, 1);
	}

	/**
	 * Writes scale·src into dst at the offset; cells outside src's footprint stay unchanged.
	 */
	private void setBlock(DenseMatrix64F dst, int rowOffset, int colOffset, DenseMatrix64F src, double scale) {
		for (int i = 0; i < src.numRows; i++) {
			for (int j = 0; j < src.numCols; j++) {
				dst.set(i + rowOffset, j + colOffset, src.get(i, j) * scale);
			}
		}
	}

	/**
	 * Builds the cross-product matrix, so that out·w equals vector × w.
	 */
	public static void skewMatrix(DenseMatrix64F vector, DenseMatrix64F out) {
		out.zero();

		out.set(0, 1, -vector.get(2));
		out.set(0, 2, vector.get(1));

		out.set(1, 0, vector.get(2));
		out.set(1, 2, -vector.get(0));

		out.set(2, 0, -vector.get(1));
		out.set(2, 1, vector.get(0));
	}

	public void applyCorrection(OrientationFilter state, float[] posteriorPos, float[] posteriorVel) {
		measMap.zero();
		setBlock(measMap, 0, 3, identity3, 1);

		measNoise.zero();
		setBlock(measNoise, 0, 0, identity3, 0.01 * 0.01);

		// The residual is filled from the state's velocity; measMap selects states 3-5 with noise
		// 0.01² per axis.
		residual.set(state.velocity);
		kalmanUpdate(covariance, measMap, measNoise, residual, correction);

		state.applyCorrection(correction);
		for (int i = 0; i < 3; i++) {
			// Correction entries 9-11 go to the position array and 12-14 to the velocity array.
			posteriorPos[i] += (float) correction.get(i + 9);
			posteriorVel[i] += (float) correction.get(i + 12);
		}
	}

	public void applyCorrectionWithOffset(OrientationFilter state, float[] posteriorPos, float[] posteriorVel, float[] offset) {
		measMap.zero();
		setBlock(measMap, 0, 0, identity3, 1);

		measNoise.zero();
		setBlock(measNoise, 0, 0, identity3, 0.2 * 0.2);

		// The residual is position minus offset: position (1, 2, 0) with offset (0.5, 2, 0) gives
		// (0.5, 0, 0), weighed against noise 0.2² = 0.04.
		residual.set(state.position);
		for (int i = 0; i < 3; i++) {
			residual.set(i, residual.get(i) - offset[i]);
		}

		kalmanUpdate(covariance, measMap, measNoise, residual, correction);

		state.applyCorrection(correction);
		for (int i = 0; i < 3; i++) {
			posteriorPos[i] += (float) correction.get(i + 9);
			posteriorVel[i] += (float) correction.get(i + 12);
		}
	}
	
	/**
	 * Computes S = H·P·Hᵀ + R, K = P·Hᵀ·S⁻¹, correction = K·r and P -= K·H·P. H·P reads the fields
	 * directly, and both callers pass those same fields.
	 */
	private void kalmanUpdate(DenseMatrix64F covariance, DenseMatrix64F measMap, DenseMatrix64F measNoise, DenseMatrix64F residual, DenseMatrix64F correction) {
		CommonOps.multTransB(covariance, measMap, pht);
		CommonOps.mult(measMap, pht, innovationCov);
		CommonOps.addEquals(innovationCov, measNoise);

		CommonOps.invert(innovationCov, innovationInv);

		CommonOps.mult(pht, innovationInv, gain);
		CommonOps.mult(gain, residual, correction);

		CommonOps.mult(this.measMap, this.covariance, hOut);
		CommonOps.mult(gain, hOut, transition);
		CommonOps.subtractEquals(covariance, transition);
	}
}
