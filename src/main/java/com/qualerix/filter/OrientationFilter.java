/*
 * Propagates a device state made of a 3x3 rotation matrix, position and velocity, using EJML with
 * fixed inertial gravity. The caller steps it with updateRotation, updateVelocity, the applyInput
 * methods and integratePosition, then adjusts it with a 9-element error vector in applyCorrection.
 * Every method reuses the same preallocated scratch matrices, and the inner Averager also writes
 * two of them. Averager keeps two running means of 3-vectors and can turn each mean into a skew
 * matrix.
 */
package com.qualerix.filter;

import org.ejml.data.DenseMatrix64F;
import org.ejml.ops.CommonOps;
import org.ejml.ops.NormOps;

public class OrientationFilter {

    // rotation of the device relative to the inertial frame
    public DenseMatrix64F rotation;

    // position of the device.  x,y,z
    public DenseMatrix64F position;

    // velocity of the device.  x,y,z
    public DenseMatrix64F velocity;

    // The acceleration due to gravity
    public DenseMatrix64F gravity;

    public Averager averager = new Averager();

    /**
     * positionArray and velocityArray need at least 3 values. rotationArray needs 9 values in
     * row-major order, because set(i) writes the matrix's backing array directly.
     */
    public OrientationFilter( float positionArray[] ,
                              float velocityArray[],
                              float rotationArray[] ){
        position = new DenseMatrix64F(3,1);
        velocity = new DenseMatrix64F(3,1);
        rotation = new DenseMatrix64F(3,3);
        gravity = new DenseMatrix64F(3,1);



        for( int i = 0; i < 3;i++ ) {
            position.set(i , positionArray[i]);
            velocity.set(i , velocityArray[i]);
        }
        for( int i = 0; i < 9;i++ ) {
            rotation.set(i, rotationArray[i]);
        }

        // Gravity points along negative z in the inertial frame; x and y stay at the zero the new
        // matrix starts with.
        gravity.set(2,-9.806650161743164f);
    }

    public void setRotation( float Rot[]){
        for( int i = 0; i < 9;i++ ) {
            rotation.set(i, Rot[i]);
        }
    }

    public void setPosition( float pos[]){
        for( int i = 0; i < 3;i++ )
            position.set(i, pos[i]);
    }

    public void setVelocity( float vel[]){
        for( int i = 0; i < 3;i++ )
            velocity.set(i, vel[i]);
    }

    /**
     * Returns the live row-major backing array, not a copy, so later updates show through it and
     * writes to it change the filter.
     */
    public double[] getRotationData()
    {
        return rotation.data;
    }

    public double[] getPositionData()
    {
        return position.data;
    }

    /**
     * Maps position through rotation into the output array, using tmpResult as scratch.
     */
    public void getRotatedPosition( float output[] ) {
        CommonOps.mult(rotation, position, tmpResult);
        output[0] = (float)tmpResult.get(0);
        output[1] = (float)tmpResult.get(1);
        output[2] = (float)tmpResult.get(2);
    }

    public void getGravity( float output[] ) {
        output[0] = (float)gravity.get(0);
        output[1] = (float)gravity.get(1);
        output[2] = (float)gravity.get(2);
    }

    /**
     * Treats rate*time as a rotation vector, converts it to a matrix and right-multiplies, so the
     * step is applied in the device frame. Example: rate (0,0,2) and time 0.25 turn the device 0.5
     * rad about its z axis.
     */
    public void updateRotation(float angularRate[] , float time) {
        angularStep.set(0 , angularRate[0] * time);
        angularStep.set(1 , angularRate[1] * time);
        angularStep.set(2 , angularRate[2] * time);

        rotationVectorToMatrix(angularStep,deltaRotation);

        CommonOps.mult(rotation, deltaRotation ,rotationTemp);
        rotation.set(rotationTemp);
    }



    /**
     * Rodrigues' formula R = I + (sin θ/θ)[d]x + ((1−cos θ)/θ²)[d]x², written out entry by entry,
     * with θ the rotation angle.
     */
    public void rotationVectorToMatrix(DenseMatrix64F rotationVector ,DenseMatrix64F rotMatrix ) {
        final double d[] = rotationVector.data;
        final double theta = NormOps.fastNormF(angularStep);

        if( theta > 0 ) {
            double factorA = Math.sin(theta) / theta;
            double factorB = (1.0 - Math.cos(theta)) / (theta * theta);

            // Example: d=(0,0,0.5) gives factorA≈0.9589 and factorB≈0.4897, so
            // (0,0)=1−0.25·0.4897≈0.8776=cos 0.5 and (0,1)=−0.5·0.9589≈−0.4794=−sin 0.5.
            rotMatrix.set(0 ,0, 1.0 + ( -d[2] * d[2] -d[1] * d[1] )*factorB);
            rotMatrix.set(0 ,1,   -d[2] * factorA +           d[1] * d[0]  *factorB);
            rotMatrix.set(0 ,2,    d[1] * factorA +           d[2] * d[0]  *factorB);

            rotMatrix.set(1 ,0,    d[2] * factorA +           d[0] * d[1]  *factorB);
            rotMatrix.set(1 ,1, 1.0 + ( -d[2] * d[2] -d[0] * d[0] )*factorB);
            rotMatrix.set(1 ,2,   -d[0] * factorA +           d[2] * d[1]  *factorB);

            rotMatrix.set(2 ,0,   -d[1] * factorA +           d[2] * d[0]  *factorB);
            rotMatrix.set(2 ,1,    d[0] * factorA +           d[2] * d[1]  *factorB);
            rotMatrix.set(2 ,2, 1.0 + ( -d[1] * d[1] -d[0] * d[0] )*factorB);
        } else {
            // A zero step means no rotation; this branch also avoids dividing by θ=0.
            CommonOps.setIdentity(rotMatrix);
        }
    }

    public void updateVelocity(float accel[] , float time) {
        tmpAccel.set(0,accel[0]);
        tmpAccel.set(1,accel[1]);
        tmpAccel.set(2,accel[2]);


        // Adds the inertial gravity vector expressed in the device frame through the transpose of
        // rotation. Example: level device (rotation = I) with accel (0,0,9.80665) leaves tmpAccel
        // at zero, so velocity is unchanged.
        CommonOps.multAddTransA(rotation,gravity,tmpAccel);

        CommonOps.addEquals(velocity,time,tmpAccel);
    }


    /**
     * velocity += [time] * skew(velocity) * [input]
     */
    public void applyInputToVelocity(float input[] , float time) {
        tmpInput.set(0,input[0]);
        tmpInput.set(1,input[1]);
        tmpInput.set(2,input[2]);
        // skew(velocity)·input equals the cross product velocity × input. deltaRotation is reused
        // here as scratch, overwriting any earlier content.
        skewMatrix(velocity, deltaRotation);
        CommonOps.multAdd(time,deltaRotation,tmpInput,velocity);
    }

    public void applyInputToPosition(float input[] , float time) {
        tmpInput.set(0,input[0]);
        tmpInput.set(1,input[1]);
        tmpInput.set(2,input[2]);
        // Same update as applyInputToVelocity, applied to position: position += time·(position ×
        // input).
        skewMatrix(position, deltaRotation);
        CommonOps.multAdd(time,deltaRotation,tmpInput,position);
    }

    /**
     * position += [time]*velocity;
     */
    public void integratePosition(float time) {
        CommonOps.addEquals(position, time, velocity);
    }

    /**
     * Fills ret so that ret·x = w × x. Example: w=(1,0,0) and x=(0,1,0) give (0,0,1).
     */
    public static void skewMatrix( DenseMatrix64F w,DenseMatrix64F ret ) {
        ret.zero();
        ret.set(0,1,-w.get(2));
        ret.set(0,2, w.get(1));
        ret.set(1,0, w.get(2));
        ret.set(1,2,-w.get(0));
        ret.set(2,0,-w.get(1));
        ret.set(2,1, w.get(0));
    }

    /**
     * input needs at least 9 entries: indices 0–2 are subtracted from position, 3–5 from velocity,
     * and 6–8 form a small angle e. Rotation then becomes (I + [e]x)·rotation, a first-order
     * small-angle update.
     */
    public void applyCorrection( DenseMatrix64F input) {
        for( int i = 0; i < 3;i++ ) {
            double val = position.get(i) - input.get(i);
            position.set(i,val);
            val = velocity.get(i) - input.get(i+3);
            velocity.set(i,val);
            tmpResult.set(i, input.get(i+6));
        }

        skewMatrix(tmpResult, deltaRotation);
        CommonOps.mult(deltaRotation,rotation,rotationTemp);
        CommonOps.addEquals(rotation,rotationTemp);
    }

    // Used for temporary storage
    DenseMatrix64F angularStep = new DenseMatrix64F(3,1);
    DenseMatrix64F deltaRotation = new DenseMatrix64F(3,3);
    DenseMatrix64F rotationTemp = new DenseMatrix64F(3,3);
    DenseMatrix64F tmpResult = new DenseMatrix64F(3,1);
    /**
     * Averager writes tmpAccel and tmpInput too, so calls on a filter and on its averager must not
     * overlap across threads.
     */
    private DenseMatrix64F tmpAccel = new DenseMatrix64F(3,1);
    private DenseMatrix64F tmpInput = new DenseMatrix64F(3,1);


    /**
     * Non-static inner class, because it borrows the filter's tmpAccel and tmpInput as scratch. It
     * keeps two independent sums and counts that reset() clears.
     */
    public class Averager {
        private DenseMatrix64F sum0 = new DenseMatrix64F(3,1);
        private DenseMatrix64F sum1 = new DenseMatrix64F(3,1);
        private int sumCount0 =0;
        private int sumCount1 =0;
        private DenseMatrix64F tmp = new DenseMatrix64F(3,1);

        public void reset() {
            sum0.zero();
            sum1.zero();
            sumCount0 =0;
            sumCount1 =0;
        }

        public void addFirst( float a[]) {
            tmpAccel.set(0, a[0]);
            tmpAccel.set(1, a[1]);
            tmpAccel.set(2, a[2]);

            CommonOps.addEquals(sum0, tmpAccel);
            sumCount0++;
        }

        public void addSecond( float w[]) {
            tmpInput.set(0, w[0]);
            tmpInput.set(1, w[1]);
            tmpInput.set(2, w[2]);

            CommonOps.addEquals(sum1, tmpInput);
            sumCount1++;
        }

        /**
         * Example: addFirst(1,2,3) then addFirst(3,4,5) give (2,3,4). With no samples the output
         * is zero, which avoids dividing by a zero count.
         */
        public void averageFirst( float out[]) {
            if( sumCount0 > 0 ) {
                for(int i = 0;i < 3;i++) {
                    out[i] = (float)sum0.get(i) / sumCount0;
                }
            } else {
                out[0] = 0;
                out[1] = 0;
                out[2] = 0;
            }
        }

        public void averageSecond(float out[]) {
            if( sumCount1 > 0 ) {
                for (int i = 0; i < 3; i++) {
                    out[i] = (float)sum1.get(i)/sumCount1;
                }
            } else {
                out[0] = 0;
                out[1] = 0;
                out[2] = 0;
            }
        }

        /**
         * Scales the sum by 1/count into tmp and builds the skew matrix of that mean; with no
         * samples the result is the zero matrix.
         */
        public void getFirstSkew( DenseMatrix64F ret ) {
            if( sumCount0 > 0 ) {
                CommonOps.scale(1.0/sumCount0,sum0,tmp);
                skewMatrix(tmp, ret);
            } else {
                ret.zero();
            }
        }

        public void getSecondSkew( DenseMatrix64F ret) {
            if( sumCount1 > 0 ) {
                CommonOps.scale(1.0/sumCount1,sum1,tmp);
                skewMatrix(tmp, ret);
            } else {
                ret.zero();
            }
        }
    }
}
